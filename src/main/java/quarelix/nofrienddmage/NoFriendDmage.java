/*
 * Declares a public class with no members.
 */
package quarelix.nofrienddmage;

public class NoFriendDmage {
}

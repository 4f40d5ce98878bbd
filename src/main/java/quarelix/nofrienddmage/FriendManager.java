/*
 * Keeps a symmetric friendship relation between usernames, compared without regard to case. Each
 * operation lowercases both names with Locale.ROOT and maps null to an empty string, and every
 * public method synchronizes on the class, so no two of them touch the shared map at once.
 */
package quarelix.nofrienddmage;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class FriendManager {
	private FriendManager() {}

	/**
	 * Each pair is stored in both directions, so either name's set answers a query.
	 */
	private static final Map<String, Set<String>> usernameToFriends = new HashMap<>();

	public static void initialize() {
	}

	public static synchronized void addFriend(final String usernameA, final String usernameB) {
		final String a = normalize(usernameA);
		final String b = normalize(usernameB);
		// Pairing a name with itself is refused, and areFriends likewise reports false for equal
		// names.
		if (a.equals(b)) return;
		usernameToFriends.computeIfAbsent(a, k -> new HashSet<>()).add(b);
		usernameToFriends.computeIfAbsent(b, k -> new HashSet<>()).add(a);
	}

	public static synchronized void removeFriend(final String usernameA, final String usernameB) {
		final String a = normalize(usernameA);
		final String b = normalize(usernameB);
		final Set<String> fa = usernameToFriends.get(a);
		// Names with no entry are skipped; sets emptied by removal stay in the map.
		if (fa != null) fa.remove(b);
		final Set<String> fb = usernameToFriends.get(b);
		if (fb != null) fb.remove(a);
	}

	public static synchronized boolean areFriends(final String usernameA, final String usernameB) {
		final String a = normalize(usernameA);
		final String b = normalize(usernameB);
		if (a.equals(b)) return false;
		final Set<String> fa = usernameToFriends.get(a);
		return fa != null && fa.contains(b);
	}

	public static synchronized Set<String> getFriends(final String username) {
		final String u = normalize(username);
		final Set<String> set = usernameToFriends.get(u);
		// Returns a copy, so callers cannot change the stored set; an unknown or empty entry
		// yields the immutable Collections.emptySet().
		return set == null || set.isEmpty() ? Collections.emptySet() : new HashSet<>(set);
	}

	private static String normalize(final String username) {
		return username == null ? "" : username.toLowerCase(Locale.ROOT);
	}
}

// Stand-in for Fabric API's FabricClientCommandSource: the mod asks nothing of it.
package net.fabricmc.fabric.api.client.command.v1;

public interface FabricClientCommandSource {
}

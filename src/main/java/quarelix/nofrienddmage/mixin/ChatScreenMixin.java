/*
 * Handles clicks and key presses on the mixed-in screen before its own handlers run. A click that
 * FriendsHudRenderer reports as handled ends the original handler with true. Pressing Enter on
 * text starting with ".friend " runs add, remove or list in FriendManager under the local player's
 * name, reports the result to the player and cancels the original key handling.
 */
package quarelix.nofrienddmage.mixin;

import net.minecraft.class_2585;
import net.minecraft.class_310;
import net.minecraft.class_342;
import net.minecraft.class_408;
import net.minecraft.class_746;

import org.lwjgl.glfw.GLFW;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import quarelix.nofrienddmage.FriendManager;
import quarelix.nofrienddmage.client.FriendsHudRenderer;

@Mixin(class_408.class)
public class ChatScreenMixin {
    /**
     * Shadowed text widget whose current string is read as the typed command.
     */
    @Shadow protected class_342 field_2382;

    @Inject(
        method = "mouseClicked",
        at = @At("HEAD"),
        cancellable = true
    )
    private void onMouseClicked(double mouseX, double mouseY, int button, CallbackInfoReturnable<Boolean> cir) {
        if (FriendsHudRenderer.handleMouseClick(mouseX, mouseY, button)) {
            cir.setReturnValue(true);
        }
    }

    @Inject(
        method = "keyPressed",
        at = @At("HEAD"),
        cancellable = true
    )
    private void onKeyPressed(int keyCode, int scanCode, int modifiers, CallbackInfoReturnable<Boolean> cir) {
        class_310 mc = class_310.method_1551();
        class_746 self = mc.field_1724;
        // With no local player there is no name to key friends by, so keys pass through untouched.
        if (self == null) return;

        String text = field_2382.method_1882();
        if (keyCode == GLFW.GLFW_KEY_ENTER && text.startsWith(".friend ")) {
            // Splitting on single spaces: ".friend add Bob" gives [".friend", "add", "Bob"], while
            // ".friend " yields only [".friend"] because trailing empty strings are dropped.
            String[] parts = text.split(" ");
            // That single-element case returns without cancelling, so the original key handler
            // still runs.
            if (parts.length < 2) return;
            String sub = parts[1];
            if ("add".equals(sub) && parts.length >= 3) {
                // The local player's name is the owner key and parts[2] the friend; any words
                // after it are ignored.
                FriendManager.addFriend(self.method_7334().getName(), parts[2]);
                self.method_7353(new class_2585("Добавлен друг: " + parts[2]), false);
                mc.method_1507(null);
                cir.setReturnValue(true);
                return;
            } else if ("remove".equals(sub) && parts.length >= 3) {
                FriendManager.removeFriend(self.method_7334().getName(), parts[2]);
                self.method_7353(new class_2585("Удален из друзей: " + parts[2]), false);
                mc.method_1507(null);
                cir.setReturnValue(true);
                return;
            } else if ("list".equals(sub)) {
                String list = String.join(", ", FriendManager.getFriends(self.method_7334().getName()));
                self.method_7353(new class_2585("Друзья: " + list), false);
                mc.method_1507(null);
                cir.setReturnValue(true);
                return;
            } else {
                // Reached for unknown subcommands, for add or remove without a name, and for an
                // empty word left by doubled spaces.
                self.method_7353(new class_2585("Использование: .friend add/remove/list"), false);
                mc.method_1507(null);
                cir.setReturnValue(true);
            }
        }
    }
}

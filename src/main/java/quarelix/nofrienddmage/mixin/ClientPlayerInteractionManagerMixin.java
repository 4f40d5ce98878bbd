/*
 * Cancels an attack at its start when the attacker is a class_746 instance, the target is a
 * class_1657, and FriendManager reports their names as friends, telling the attacker why instead.
 */
package quarelix.nofrienddmage.mixin;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_2585;
import net.minecraft.class_636;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import quarelix.nofrienddmage.FriendManager;

@Mixin(class_636.class)
public class ClientPlayerInteractionManagerMixin {

    @Inject(
        method = "attackEntity",
        at = @At("HEAD"),
        cancellable = true
    )
    private void nofrienddmage$cancelAttackEntity(class_1657 player, class_1297 target, CallbackInfo ci) {
        // Attacks by any other kind of player proceed unchecked.
        if (!(player instanceof class_746)) {
            return;
        }

        if (!(target instanceof class_1657 targetPlayer)) {
            return;
        }

        // Both sides are compared by their profile names, attacker first.
        if (FriendManager.areFriends(player.method_7334().getName(), targetPlayer.method_7334().getName())) {
            player.method_7353(new class_2585("Вы не можете бить друга: " + targetPlayer.method_7334().getName()), true);
            // Cancelling skips the original attackEntity body entirely.
            ci.cancel();
        }
    }
}

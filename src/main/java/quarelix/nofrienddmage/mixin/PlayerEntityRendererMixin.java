/*
 * Mixin into class_1007 that adds no fields, methods or injections.
 */
package quarelix.nofrienddmage.mixin;

import net.minecraft.class_1007;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(class_1007.class)
public class PlayerEntityRendererMixin {
}

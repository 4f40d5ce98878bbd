/*
 * Holds the mod's client settings (a color string, a HUD on/off flag and the HUD x/y position) in
 * static fields and mirrors them to nofrienddmage.json in the Fabric config directory. load()
 * scans the file with one regex per key instead of a JSON parser, so key order and extra text do
 * not matter, and a key that is absent or malformed keeps its current value. Every setter rewrites
 * the whole file at once through save(), which rebuilds the JSON from the fields.
 */
package quarelix.nofrienddmage;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.fabricmc.loader.api.FabricLoader;

public final class ClientConfig {
	private ClientConfig() {}

	private static final String DEFAULT_COLOR = "#00FF00"; // Ярко зелёный по умолчанию
	/**
	 * Only a quoted # followed by exactly six hex digits matches, so three-digit forms or color
	 * names leave the color unchanged on load.
	 */
	private static final Pattern COLOR_PATTERN = Pattern.compile("\"color\"\\s*:\\s*\"(#[0-9a-fA-F]{6})\"");
	private static final Pattern HUD_ENABLED_PATTERN = Pattern.compile("\"hudEnabled\"\\s*:\\s*(true|false)");
	/**
	 * Digits only, so a negative value in the file such as -5 does not match and the current value
	 * stays, in line with the setters clamping at zero.
	 */
	private static final Pattern HUD_X_PATTERN = Pattern.compile("\"hudX\"\\s*:\\s*(\\d+)");
	private static final Pattern HUD_Y_PATTERN = Pattern.compile("\"hudY\"\\s*:\\s*(\\d+)");

	/**
	 * These defaults hold until load() reads a file, and they are what the first save() writes
	 * when no file exists yet.
	 */
	private static String colorHex = DEFAULT_COLOR;
	private static boolean hudEnabled = true;
	private static int hudX = 10;
	private static int hudY = 10;

	public static int getColorRgb() {
		return parseHexToRgb(colorHex);
	}

	public static String getColorHex() {
		return colorHex;
	}

	/**
	 * Returns false without saving for null or for anything that is not # plus six hex digits
	 * after trimming; on success the stored form is upper-cased, so " #a0b1c2 " becomes "#A0B1C2".
	 */
	public static boolean setColorHex(final String hex) {
		if (hex == null) return false;
		final String trimmed = hex.trim();
		if (!trimmed.matches("#[0-9a-fA-F]{6}")) return false;
		colorHex = trimmed.toUpperCase();
		save();
		return true;
	}

	public static boolean isHudEnabled() {
		return hudEnabled;
	}

	public static void setHudEnabled(final boolean enabled) {
		hudEnabled = enabled;
		save();
	}

	public static int getHudX() {
		return hudX;
	}

	public static void setHudX(final int x) {
		// Negative positions are clamped to 0 before saving, so -15 is stored as 0; no upper bound
		// is applied here.
		hudX = Math.max(0, x);
		save();
	}

	public static int getHudY() {
		return hudY;
	}

	public static void setHudY(final int y) {
		hudY = Math.max(0, y);
		save();
	}

	public static void load() {
		final Path cfgDir = FabricLoader.getInstance().getConfigDir();
		final Path file = cfgDir.resolve("nofrienddmage.json");
		// A missing file is created from the current in-memory values instead of being read.
		if (!Files.exists(file)) {
			save();
			return;
		}
		try {
			final String content = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
			
			// Загружаем цвет
			final Matcher colorMatcher = COLOR_PATTERN.matcher(content);
			if (colorMatcher.find()) {
				final String hex = colorMatcher.group(1);
				if (hex != null && hex.matches("#[0-9a-fA-F]{6}")) {
					colorHex = hex.toUpperCase();
				}
			}
			
			// Загружаем настройки HUD
			final Matcher hudEnabledMatcher = HUD_ENABLED_PATTERN.matcher(content);
			if (hudEnabledMatcher.find()) {
				hudEnabled = Boolean.parseBoolean(hudEnabledMatcher.group(1));
			}
			
			final Matcher hudXMatcher = HUD_X_PATTERN.matcher(content);
			if (hudXMatcher.find()) {
				// A digit run too large for an int throws NumberFormatException, which the catch
				// below swallows; fields read before it keep their new values and hudY is then not
				// read.
				hudX = Integer.parseInt(hudXMatcher.group(1));
			}
			
			final Matcher hudYMatcher = HUD_Y_PATTERN.matcher(content);
			if (hudYMatcher.find()) {
				hudY = Integer.parseInt(hudYMatcher.group(1));
			}
		} catch (IOException | NumberFormatException ignored) {
		}
	}

	public static void save() {
		final Path cfgDir = FabricLoader.getInstance().getConfigDir();
		final Path file = cfgDir.resolve("nofrienddmage.json");
		try {
			// Any IOException here is ignored, so a failed write leaves only the in-memory values
			// changed.
			if (!Files.exists(cfgDir)) {
				Files.createDirectories(cfgDir);
			}
			final String json = "{\n" +
					"  \"color\": \"" + colorHex + "\",\n" +
					"  \"hudEnabled\": " + hudEnabled + ",\n" +
					"  \"hudX\": " + hudX + ",\n" +
					"  \"hudY\": " + hudY + "\n" +
					"}";
			Files.write(file, json.getBytes(StandardCharsets.UTF_8));
		} catch (IOException ignored) {
		}
	}

	/**
	 * Expects six hex digits after an optional leading #, which setColorHex and load ensure for
	 * colorHex; the channels are packed as 0xRRGGBB with no alpha, so "#1A2B3C" gives 0x1A2B3C and
	 * "#00FF00" gives 65280.
	 */
	private static int parseHexToRgb(final String hex) {
		final String h = hex.startsWith("#") ? hex.substring(1) : hex;
		final int r = Integer.parseInt(h.substring(0, 2), 16);
		final int g = Integer.parseInt(h.substring(2, 4), 16);
		final int b = Integer.parseInt(h.substring(4, 6), 16);
		return (r << 16) | (g << 8) | b;
	}
}

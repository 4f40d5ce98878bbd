// Stand-in for ModMenu's ModMenuApi: the entrypoint "modmenu".
package io.github.prospector.modmenu.api;

public interface ModMenuApi {
	ConfigScreenFactory<?> getModConfigScreenFactory();
}

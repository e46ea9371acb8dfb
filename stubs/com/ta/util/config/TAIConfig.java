// Stand-in for ThinkAndroid's configuration interface (com.ta.util.config.TAIConfig): loadConfig()
// loads the configuration.
package com.ta.util.config;

public interface TAIConfig {
	void loadConfig();
}

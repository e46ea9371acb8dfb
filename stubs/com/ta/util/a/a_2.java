// Stand-in for ThinkAndroid's configuration interface (com.ta.util.a.a_2, obfuscated name kept as
// the callers write it): a() loads the configuration.
package com.ta.util.a;

public interface a_2 {
	void a();
}

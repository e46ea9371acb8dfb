// Stand-in for Umeng feedback's Reply (obfuscated as com.umeng.fb.f.m).
package com.umeng.fb.f;

public class m {
}

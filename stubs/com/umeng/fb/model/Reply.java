// Stand-in for Umeng feedback's reply (com.umeng.fb.model.Reply).
package com.umeng.fb.model;

/**
 * This stub has no fields, unlike Umeng's Reply, which carries the reply's content.
 */
public class Reply {
}

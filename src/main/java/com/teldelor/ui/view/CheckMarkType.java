/*
 * Three mark styles: check, cross and normal.
 */
package com.teldelor.ui.view;

public enum CheckMarkType {

	CHECK, CROSS, NORMAL;

}

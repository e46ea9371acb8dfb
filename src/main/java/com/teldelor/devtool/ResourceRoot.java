/*
 * Declares an empty final class with no fields or methods, separate from the resource ID classes
 * beside it.
 */
package com.teldelor.devtool;

public final class ResourceRoot {
}

/*
 * Declares an empty final class with no fields, methods or view lookups.
 */
package com.dorvalix.videodownloaderapp.databinding;

public final class CategoriesActivityBinding {
}

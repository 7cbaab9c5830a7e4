/*
 * Declares an empty interface that has no methods.
 */
package com.dorvalix.videodownloaderapp.utils;

public interface ThreadDAO {
}

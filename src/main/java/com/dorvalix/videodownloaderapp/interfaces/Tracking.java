/*
 * Empty interface that declares no methods or constants.
 */
package com.dorvalix.videodownloaderapp.interfaces;

public interface Tracking{
}

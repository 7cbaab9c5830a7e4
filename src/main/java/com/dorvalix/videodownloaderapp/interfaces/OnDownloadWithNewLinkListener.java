/*
 * Empty interface that declares no methods.
 */
package com.dorvalix.videodownloaderapp.interfaces;

public interface OnDownloadWithNewLinkListener{
}

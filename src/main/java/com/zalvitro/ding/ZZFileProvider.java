package com.zalvitro.ding;

import androidx.core.content.FileProvider;

/**
 * Subclasses FileProvider without adding behavior, giving the app its own provider class.
 */
public class ZZFileProvider extends FileProvider {

}

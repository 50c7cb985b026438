// Replacement of xUtils 2.x for this app: where BitmapUtils found a bitmap.
package com.lidroid.xutils.bitmap.callback;

public enum BitmapLoadFrom {
    MEMORY_CACHE, URI
}

// Stand-in for Material's CarouselStrategy base: turns a carousel and a measured child into keylines.
package com.google.android.gms.common;

import android.view.View;

import carousel.CarouselHost;
import carousel.KeylineSet;

public abstract class i_2 {

    public abstract KeylineSet c0(CarouselHost carousel, View child);
}

// Stand-in for Material's CarouselStrategy base: turns a carousel and a measured child into keylines.
package com.google.android.material.carousel;

import android.view.View;

import carousel.CarouselHost;
import carousel.KeylineSet;

public abstract class CarouselStrategy {

    public abstract KeylineSet onFirstChildMeasuredWithMargins(CarouselHost carousel, View child);
}

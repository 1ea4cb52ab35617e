// Stand-in for Material's CarouselLayoutManager: a layout manager that hosts a carousel; n is its width.
package com.google.android.material.carousel;

import androidx.recyclerview.widget.z0_2;

import carousel.CarouselHost;

public class CarouselLayoutManager extends z0_2 implements CarouselHost {
}

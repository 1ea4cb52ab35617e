// Stand-in for Material's CarouselLayoutManager: a layout manager that hosts a carousel; mWidth is its width.
package com.google.android.material.carousel;

import androidx.recyclerview.widget.RecyclerView;

import carousel.CarouselHost;

public class CarouselLayoutManager extends RecyclerView.LayoutManager implements CarouselHost {
}

package id.solroro.android.models;

/**
 * A picture of /api/slider-picture. HomePresenter.getSlider loads these; no field is read.
 */
public class Slider {
}

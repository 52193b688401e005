package id.solroro.android.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The choices of the application form: genders, products (application_id) and zonas
 * (email_zona_id).
 */
public class PriceForm {
    @SerializedName("gender")
    List<Sorting> gender;
    @SerializedName("product")
    List<Product> product;
    @SerializedName("zona")
    List<Sorting> zona;

    public List<Sorting> getGender() {
        return gender;
    }

    public List<Product> getProduct() {
        return product;
    }

    public List<Sorting> getZona() {
        return zona;
    }
}

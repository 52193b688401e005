/*
 * Fetches the curriculum for one of three levels; each method is a parameterless GET to its own
 * path that emits a Response holding a list of CurriculumItem.
 */
package id.solroro.android.network.service;

import id.solroro.android.models.CurriculumItem;
import id.solroro.android.network.Endpoint;
import id.solroro.android.network.response.Response;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;

public interface CurriculumService {

    @GET(Endpoint.API_CURRICULUM_DATA_BEGINNER)
    Observable<Response<List<CurriculumItem>>> curriculumBeginner();

    @GET(Endpoint.API_CURRICULUM_DATA_INTERMEDIATE)
    Observable<Response<List<CurriculumItem>>> curriculumIntermediate();

    @GET(Endpoint.API_CURRICULUM_DATA_ADVANCE)
    Observable<Response<List<CurriculumItem>>> curriculumAdvance();
}

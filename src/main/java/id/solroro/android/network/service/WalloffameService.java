/*
 * Loads wall-of-fame lists: top leaders as TopLeader, founders as Founder, and a top-level member
 * list for one id.
 */
package id.solroro.android.network.service;

import id.solroro.android.models.Founder;
import id.solroro.android.models.TopLeader;
import id.solroro.android.network.Endpoint;
import id.solroro.android.network.response.Response;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface WalloffameService {

    @GET(Endpoint.API_WALL_OF_FAME_TOP_LEVEL)
    Observable<Response<List<TopLeader>>> topLeaderList();

    @GET(Endpoint.API_WALL_OF_FAME_FOUNDER)
    Observable<Response<List<Founder>>> founderList();

    /**
     * The members come back as Founder models; id 5 requests
     * "/api/wall-of-fame/top-level-member/5".
     */
    @GET(Endpoint.API_WALL_OF_FAME_TOP_LEVEL_MEMBER + "{id}")
    Observable<Response<List<Founder>>> topLeaderMemberList(@Path("id") int id);
}

package id.solroro.android.fragments.goalsetting;

/**
 * The Consultation page: the consultant goals with their values, sent as on the Achievement page.
 */
public class ConsultationFragment extends AchievementFragment {

    public static ConsultationFragment newInstance(){
        return new ConsultationFragment();
    }

    @Override
    protected void loadData() {
        presenter.consultantData();
    }
}

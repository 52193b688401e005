/*
 * Shared integer codes and string keys. ConstCurriculum holds small integer codes for curriculum
 * modes and levels. Param holds the literal strings that other code uses as parameter names, such
 * as "email", "page" and the form fields.
 */
package id.solroro.android.utility;

public class Constant {
    /**
     * Zero, so wherever it is passed as a flags value it sets no bits.
     */
    public static final int FLAGS_SERVICE =  0;
    public static final int DATABASE_VERSION = 2;
    public static class ConstCurriculum{
        /**
         * STREAMING is 2 and OFFLINE 1. The level codes below reuse the values 1 to 3, so a code
         * only has meaning together with its group.
         */
        public static final int STREAMING=2;
        public static final int OFFLINE=1;
        public static final int BEGINNER_FRAGMENT=1;
        public static final int INTERMEDIATE_FRAGMENT=2;
        public static final int ADVANCED_FRAGMENT=3;
        public static final int CURICULLUM_VIDEO=2;
        public static final int CURICULLUM_AUDIO=2;

    }
    /**
     * Each constant is a literal key. Changing a value changes the key sent or read by every user
     * of that constant, while renaming a constant changes no key.
     */
    public static class Param {
        public final static String PARAM_NAME = "name";
        public final static String PARAM_STATUS = "status";
        public static final String PARAM_EMAIL = "email";
        public static final String PARAM_PASSWORD = "password";
        public static final String PARAM_PHONE_NUMBER = "phone_number";
        public static final String PARAM_RETYPE_PASSWORD = "retype_password";
        public static final String PARAM_OLD_PASSWORD = "old_password";
        public static final String PARAM_NEW_PASSWORD = "new_password";
        public static final String PARAM_ID = "id";
        public static final String PARAM = "param";
        public static final String PARAM_CATEGORY = "category";
        public static final String PARAM_PAGE = "page";
        public static final String PARAM_NOTIF_TOKEN = "notif_token";
        public static final String PARAM_SPONSOR_NAME = "sponsor_name";
        public static final String PARAM_SPONSOR_ID = "sponsor_id";
        public static final String PARAM_LEVEL = "level";
        public static final String PARAM_CONTENT = "content";
        public static final String PARAM_TASK_ID = "task_id";
        public static final String PARAM_DISTRIBUTOR_ID = "distributor_id";
        public static final String PARAM_APPLICATION_ID = "application_id";
        //        KTP Input Form
        public static final String PARAM_ADDRESS = "address";
        public static final String PARAM_CALL_NUMBER = "call_number";
        /**
         * The key string is "code_post", in the reverse word order of the constant's name.
         */
        public static final String PARAM_POST_CODE = "code_post";
        public static final String PARAM_CITY = "city";
        public static final String PARAM_DATE_BIRTH = "date_of_birth";
        public static final String PARAM_EMAIL_ZONA = "email_zona_id";
        public static final String PARAM_GENDER = "gender";
        public static final String PARAM_INPUT_FORM = "input_form";
        public static final String PARAM_PLACE_BIRTH = "place_of_birth";

    }
}

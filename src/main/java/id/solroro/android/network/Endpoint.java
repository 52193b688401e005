/*
 * Holds the relative request paths that the service interfaces place in their Retrofit
 * annotations, each built by joining BASE_ENDPOINT with a resource path. Every value is a static
 * final String built only from literals and other constants, so it is a compile-time constant,
 * which Java requires for annotation arguments. Paths ending in "/" are prefixes: the services
 * append a placeholder such as "{id}" to them. Paths without a trailing slash are used whole. Each
 * path begins with "/", which Retrofit resolves from the host root of its base URL.
 */
package id.solroro.android.network;

/**
 * - This class contains a list of api endpoints
 * - Used to create target URLs when calling APIs
 */
public class Endpoint {

    //URL
    public static final String BASE_URL = "https://api.example";

    /**
     * ----- Base API endpoint -----
     */

    public static final String BASE_ENDPOINT = "/api/";

    /**
     * Ends in "/" so TestimoniService can append the category id; for example, category 4 gives
     * "/api/testimoni/list/4".
     */
    public static final String API_TESTIMONI = BASE_ENDPOINT + "testimoni/list/";

    /**
     * ----- Account API endpoint -----
     */
    public static final String API_REGISTER = BASE_ENDPOINT + "register";

    /**
     * Expands to "/api/login"; AuthService posts email and password here.
     */
    public static final String API_LOGIN = BASE_ENDPOINT + "login";

    /**
     * Shared by AuthService.doForgotPassword and ProfileService.forgotPassword, which post the
     * same three form fields.
     */
    public static final String API_FORGOT_PASSWORD = BASE_ENDPOINT + "forgot-password";
    public static final String API_EDIT_PROFILE = BASE_ENDPOINT + "user/edit-profile";
    /**
     * Takes a multipart upload; ProfileService sends the image as its only part.
     */
    public static final String API_PROFILE_IMAGE = BASE_ENDPOINT + "user/upload-image";
    public static final String API_CHANGE_PASSWORD = BASE_ENDPOINT + "user/change-password";
    /**
     * Receives a notification token from NotificationService as the form field "notif_token".
     */
    public static final String API_FCM = BASE_ENDPOINT + "user/save-token-notif";

    /**
     * ----- Home API Endpoint -----
     */

    public static final String API_SLIDER = BASE_ENDPOINT + "slider-picture";

    /**
     * ----- Wall of Fame API Endpoint -----
     */
    public static final String API_WALL_OF_FAME_TOP_LEVEL = BASE_ENDPOINT + "wall-of-fame/top-level";

    public static final String API_WALL_OF_FAME_FOUNDER = BASE_ENDPOINT + "wall-of-fame/founder";

    /**
     * WalloffameService appends the id here; for example, id 12 gives
     * "/api/wall-of-fame/top-level-member/12".
     */
    public static final String API_WALL_OF_FAME_TOP_LEVEL_MEMBER = BASE_ENDPOINT + "wall-of-fame/top-level-member/";

    public static final String API_WALL_OF_FAME_TOP_LEVEL_MEMBER_DETAIL = BASE_ENDPOINT + "wall-of-fame/member-detail/";

    /**
     * ----- Other API Endpoint -----
     */
    public static final String API_LIST_LEVEL = BASE_ENDPOINT + "level-list";

    /**
     * ----- Application Price Form Endpoint -----
    */
    public static final String API_APPLICATION_DATA = BASE_ENDPOINT + "application-form/data-form";

     public static final String API_APPLICATION_FORM = BASE_ENDPOINT + "application-form";

     /**
     * ----- Curriculum Endpoint -----
     */
     public static final String API_CURRICULUM_DATA_BEGINNER = BASE_ENDPOINT + "curriculum/beginner";

     public static final String API_CURRICULUM_DATA_INTERMEDIATE = BASE_ENDPOINT + "curriculum/intermediate";

     public static final String API_CURRICULUM_DATA_ADVANCE = BASE_ENDPOINT + "curriculum/advance";

     /**
     * ----- Education Article Endpoint -----
     */
     public static final String API_EDUCATION_ARTICLE_CATEGORY = BASE_ENDPOINT + "education/category";

     public static final String API_EDUCATION_ARTICLE = BASE_ENDPOINT + "education/data/";

     public static final String API_EDUCATION_ARTICLE_DETAIL = BASE_ENDPOINT + "education/detail-education/";

     /**
      * An article's comments with their replies, and adding a comment, end in "/" for the
      * article id; a reply ends in "/" for the id of the comment it answers.
      */
     public static final String API_EDUCATION_COMMENT = BASE_ENDPOINT + "education/comment/";

     public static final String API_EDUCATION_COMMENT_ADD = BASE_ENDPOINT + "education/add-comment/";

     public static final String API_EDUCATION_COMMENT_REPLY = BASE_ENDPOINT + "education/reply-comment/";

     /**
     * ----- Event Calender Endpoint -----
     */
     public static final String API_EVENT_CALENDER = BASE_ENDPOINT + "event-calendar";

     /**
      * Joined with an event id; for example, 7 gives "/api/event-calendar/detail-event/7".
      */
     public static final String API_EVENT_CALENDER_DETAIL = BASE_ENDPOINT + "event-calendar/detail-event/";

     public static final String API_EVENT_CALENDER_LAST = BASE_ENDPOINT + "event-calendar/list-last-event";

     public static final String API_EVENT_CALENDER_COMINGSOON = BASE_ENDPOINT + "event-calendar/list-coming-soon";

     /**
      * The event id follows the slash, and the booking status travels as a form field.
      */
     public static final String API_EVENT_CALENDER_BOOKING = BASE_ENDPOINT + "event-calendar/booking-event/";

     /*
     * ----- Data Endpoint -----
     */
     public static final String API_DATA_STARTERPACK = BASE_ENDPOINT + "data/starter-pack";

     /**
      * Unlike API_DATA_STARTERPACK, this ends in "/", so DataService appends "{category}"
      * directly, while the starter-pack variant adds its own "/".
      */
     public static final String API_DATA_NON_STARTERPACK = BASE_ENDPOINT + "data/non-starter-pack/";

     public static final String API_DATA_DETAIL = BASE_ENDPOINT + "data/data-detail/";

     /*
     * ----- Seven Habbit Endpoint -----
     */
     public static final String API_7_HABBIT_REMINDER = BASE_ENDPOINT + "seven-habit-reminder/";

     /**
      * Spelled out in full rather than built from API_7_HABBIT_REMINDER; HabbitReminderService
      * calls it with POST and no parameters.
      */
     public static final String API_SCHEDULE_NOTIFICATION = BASE_ENDPOINT + "seven-habit-reminder/mysevenhabitlist";

     /**
      * The reminder id follows the slash; mute and unmute are both sent as GET requests.
      */
     public static final String API_MUTE_NOTIFICATION = BASE_ENDPOINT + "seven-habit-reminder/mute/";

     public static final String API_UNMUTE_NOTIFICATION = BASE_ENDPOINT + "seven-habit-reminder/unmute/";

     /*
     * ----- Goal Setting Endpoint -----
    */

    public static final String API_GOALSETTING_CONSULTANT = BASE_ENDPOINT + "goal-consultant-list";

    /**
     * GoalSettingService posts to this path with the consultant list as the request body.
     */
    public static final String API_GOALSETTING_CONSULTANT_SEND = BASE_ENDPOINT + "goal-consultant-list/send";

    public static final String API_GOALSETTING_ACHIEVEMENT = BASE_ENDPOINT + "goal-achievement-list";

    public static final String API_GOALSETTING_ACHIEVEMENT_DONE = BASE_ENDPOINT + "goal-achievement-list/done";

    public static final String API_GOALSETTING_ACHIEVEMENT_UNCHECK = BASE_ENDPOINT + "goal-achievement-list/uncheck";
}

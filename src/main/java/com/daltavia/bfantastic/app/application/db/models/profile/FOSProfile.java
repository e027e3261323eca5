/*
 * Holds a user profile exchanged with the server as JSON through Gson annotations, plus two job
 * caches keyed by job id. Scheduled and history jobs either come from the setters or, on first
 * read, from the cache manager's data manager; a non-null cache is never reloaded. getJobById
 * checks scheduled jobs before history, and saveJobs writes back scheduled jobs only. Static
 * helpers read the stored session from shared preferences and compare its expiry with the current
 * timestamp.
 */
package com.daltavia.bfantastic.app.application.db.models.profile;

import android.text.TextUtils;
import android.util.SparseArray;

import com.daltavia.bfantastic.app.application.db.models.base.FOSModifiableServerModel;
import com.daltavia.bfantastic.app.application.db.models.job.FOSJob;
import com.daltavia.bfantastic.app.application.db.models.job.history.FOSJobHistory;
import com.daltavia.bfantastic.app.application.db.models.job.summary.FOSJobSummaryStatus;
import com.daltavia.bfantastic.app.application.db.models.profile.avatar.FOSProfileAvatar;
import com.daltavia.bfantastic.app.application.db.models.profile.editrequeststatus.FOSProfileEditRequestStatus;
import com.daltavia.bfantastic.app.application.db.models.profile.frame.ProfileFrame;
import com.daltavia.bfantastic.app.application.db.models.profile.permissions.FOSProfilePermission;
import com.daltavia.bfantastic.app.application.models.login.FOSSession;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.utils.TimeOffsetUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FOSProfile extends FOSModifiableServerModel {

    public static final String TABLE_NAME = "Profiles";

    /**
     * Returned by both getObjectPath and getPath.
     */
    private static final String REST_API_PATH = "profile";

    @Expose
    @SerializedName("username")
    private String username;

    @Expose
    @SerializedName("name")
    private String name;

    /**
     * With serialize = false, Gson fills this from incoming JSON but leaves it out of outgoing
     * JSON when only exposed fields are handled; the same holds for rating, team, created_at and
     * permissions.
     */
    @Expose(serialize = false)
    @SerializedName("country_code")
    private String countryCode;

    @Expose(serialize = false)
    @SerializedName("rating")
    private double rating;

    @Expose
    @SerializedName("language_code")
    private String languageCode;

    @Expose
    @SerializedName("birthdate")
    private Long birthdate;

    @Expose
    @SerializedName("gender")
    private String gender;

    @Expose
    @SerializedName("address")
    private String address;

    @Expose
    @SerializedName("postcode")
    private String postcode;

    @Expose(serialize = false)
    @SerializedName("team")
    private String team;

    @Expose(serialize = false)
    @SerializedName("created_at")
    private long createdAt;

    @Expose
    @SerializedName("phone")
    private String phone;

    @Expose
    @SerializedName("available_for_ondemand_jobs")
    private Boolean availableForOnDemandJobs;

    @Expose
    @SerializedName("short_bio")
    private String bio;

    @Expose(serialize = false)
    @SerializedName("permissions")
    private FOSProfilePermission permissions;

    @Expose
    @SerializedName("avatar")
    private FOSProfileAvatar avatar;

    @Expose
    @SerializedName("edit_request_status")
    private FOSProfileEditRequestStatus profileEditRequestStatus;

    @Expose
    @SerializedName("frame")
    private ProfileFrame frame;

    private SparseArray<FOSJob> m_scheduledJobs;

    private SparseArray<FOSJobHistory> m_historyJobs;

    public FOSProfile() {
        super();
    }

    public FOSProfile(boolean isFromDB) {
        super(isFromDB);
    }

    /**
     * The strings must match field names exactly; the job caches are listed here so that merging
     * leaves them out of the merge.
     */
    @Override
    protected List<String> excludeFieldsOnMerge() {
        return new ArrayList<String>() {{
            add("m_openedJob");
            add("m_scheduledJobs");
            add("m_historyJobs");
        }};
    }

    /**
     * Replaces the cache outright; passing null makes the next read reload the jobs from the data
     * manager.
     */
    public void setScheduledJobs(Object caller, SparseArray<FOSJob> scheduledJobs) {
        this.m_scheduledJobs = scheduledJobs;
    }

    /**
     * Runs only while the cache is null. An empty job list still leaves an empty, non-null array,
     * so later calls do not query again. A later job with a repeated id replaces the earlier one
     * in the array.
     */
    private void loadScheduleJobsIfNeeded() {
        if (m_scheduledJobs == null) {
            List<FOSJob> jobList = FOSCacheManager.getInstance().getDataManager().getJobs();
            m_scheduledJobs = new SparseArray<>();
            for (FOSJob job : jobList) {
                m_scheduledJobs.append(job.getId(), job);
            }
        }
    }

    /**
     * Builds a fresh list on each call, so changing the list does not touch the cache, though the
     * job objects themselves are shared. For example, jobs with app times 300 and 100 plus one job
     * whose summary is Required come back as [100, 300].
     */
    public List<FOSJob> getScheduledJobs() {
        loadScheduleJobsIfNeeded();

        List<FOSJob> listJobs = new ArrayList<>();
        for (int i = 0; i < m_scheduledJobs.size(); i++) {
            FOSJob job = m_scheduledJobs.valueAt(i);
            if (job.getRequireSummary() == FOSJobSummaryStatus.Required.getRawType()) {
                continue;
            }

            listJobs.add(job);
        }

        Collections.sort(listJobs, new Comparator<FOSJob>() {
            @Override
            public int compare(FOSJob job1, FOSJob job2) {
                Long jobTS1 = job1.getAppTime();
                Long jobTS2 = job2.getAppTime();

                // A job with no app time compares equal to every other job, so its place in the
                // result is not fixed by time.
                if (jobTS1 == null || jobTS2 == null) {
                    return 0;
                }

                return jobTS1.compareTo(jobTS2);
            }
        });

        return listJobs;
    }

    public void setHistoryJobs(Object caller, SparseArray<FOSJobHistory> historyJobs) {
        this.m_historyJobs = historyJobs;
    }

    private void loadHistoryJobsIfNeeded() {
        if (m_historyJobs == null) {
            List<FOSJobHistory> jobList = FOSCacheManager.getInstance().getDataManager().getHistoryJobs();
            m_historyJobs = new SparseArray<>();
            for (FOSJobHistory job : jobList) {
                m_historyJobs.append(job.getId(), job);
            }
        }
    }

    /**
     * SparseArray keeps keys sorted, so history jobs come back in ascending id order, with no
     * filtering or sorting by time.
     */
    public List<FOSJobHistory> getHistoryJobs() {
        loadHistoryJobsIfNeeded();

        List<FOSJobHistory> listJobs = new ArrayList<>();
        for (int i = 0; i < m_historyJobs.size(); i++) {
            listJobs.add(m_historyJobs.valueAt(i));
        }

        return listJobs;
    }

    /**
     * Loads both caches first, then prefers the scheduled job; for example, if id 42 is in both,
     * the scheduled one is returned, and an id in neither gives null.
     */
    public FOSJob getJobById(int jobId) {
        loadScheduleJobsIfNeeded();
        loadHistoryJobsIfNeeded();

        FOSJob job = null;
        if (m_scheduledJobs != null && m_scheduledJobs.size() > 0) {
            job = m_scheduledJobs.get(jobId);
        }

        if (job == null && m_historyJobs != null && m_historyJobs.size() > 0) {
            job = m_historyJobs.get(jobId);
        }

        return job;
    }

    /**
     * Does not trigger loading: it returns false only when scheduled jobs were never set or
     * loaded. History jobs are not saved here.
     */
    public boolean saveJobs() {
        if (m_scheduledJobs == null) {
            return false;
        }

        for (int i = 0 ; i < m_scheduledJobs.size(); i++) {
            FOSJob job = m_scheduledJobs.valueAt(i);
            job.save();
        }

        return true;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * TextUtils.isEmpty counts both null and "" as missing.
     */
    public boolean hasUsername() {
        return !TextUtils.isEmpty(getUsername());
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public boolean hasCountryCode() {
        return !TextUtils.isEmpty(getCountryCode());
    }

    public Double getRating() {
        return rating;
    }

    public void setRating(Double rating) {
        this.rating = rating;
    }

    public boolean hasRating() {
        return getRating() != null;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public boolean hasLanguageCode() {
        return !TextUtils.isEmpty(getLanguageCode());
    }

    public Long getBirthdate() {
        return birthdate;
    }

    public void setBirthdate(Long birthdate) {
        this.birthdate = birthdate;
    }

    public boolean hasBirthdate() {
        return birthdate != null;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public String getTeam() {
        return team;
    }

    public void setTeam(String team) {
        this.team = team;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * A createdAt of 0 is taken to mean the value is not set.
     */
    public boolean hasCreatedAt() {
        return getCreatedAt() != 0;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Null and "" both count as no phone.
     */
    public boolean hasPhone() {
        return phone != null && !phone.isEmpty();
    }

    public Boolean isAvailableForOnDemandJobs() {
        return availableForOnDemandJobs;
    }

    public void setAvailableForOnDemandJobs(Boolean availableForOnDemandJobs) {
        this.availableForOnDemandJobs = availableForOnDemandJobs;
    }

    public String getBio() {
        return bio;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public boolean hasBio() {
        return bio != null && !bio.isEmpty();
    }

    public FOSProfilePermission getPermissions() {
        return permissions;
    }

    public void setPermissions(FOSProfilePermission permissions) {
        this.permissions = permissions;
    }

    public boolean hasPermission() {
        return getPermissions() != null;
    }

    public FOSProfileAvatar getAvatar() {
        return avatar;
    }

    public void setAvatar(FOSProfileAvatar avatar) {
        this.avatar = avatar;
    }

    public boolean hasAvatar() {
        return getAvatar() != null;
    }

    public FOSProfileEditRequestStatus getProfileEditRequestStatus() {
        return profileEditRequestStatus;
    }

    public void setProfileEditRequestStatus(FOSProfileEditRequestStatus profileEditRequestStatus) {
        this.profileEditRequestStatus = profileEditRequestStatus;
    }

    public boolean hasProfileEditRequestStatus() {
        return profileEditRequestStatus != null;
    }

    public ProfileFrame getFrame() {
        return frame;
    }

    public void setFrame(ProfileFrame frame) {
        this.frame = frame;
    }

    /**
     * Needs an exact match, so "61" or "+61 " gives false; a null or empty code returns false
     * before equals is called.
     */
    public boolean isAus() {
        if (!hasCountryCode()) {
            return false;
        }
        return getCountryCode().equals("+61");
    }

    /**
     * With no stored session the expiry is 0, which is never ahead of a positive timestamp. For
     * example, expiry 1000 at timestamp 900 gives 100 > 0 and true, while expiry 900 at timestamp
     * 900 gives false.
     */
    public static boolean isAuthorizationTokenValid() {
        FOSSession token = FOSProfile.getAuthorizationToken();
        long expireTime = token != null ? token.getExpireTime() : 0;
        return expireTime - TimeOffsetUtils.getTimestamp() > 0;
    }

    public static FOSSession getAuthorizationToken() {
        return FOSCacheManager.getInstance().getSharedPrefsManager().getAuthorization();
    }

    /**
     * Copies the listed fields directly, not through the setters, and leaves the job caches as
     * they are; the argument must not be null.
     */
    public void updateWithUser(FOSProfile user) {

        this.username = user.username;
        this.name = user.name;
        this.countryCode = user.countryCode;
        this.rating = user.rating;
        this.languageCode = user.languageCode;
        this.birthdate = user.birthdate;
        this.gender = user.gender;
        this.address = user.address;
        this.postcode = user.postcode;
        this.team = user.team;
        this.createdAt = user.createdAt;
        this.phone = user.phone;
        this.availableForOnDemandJobs = user.availableForOnDemandJobs;
        this.permissions = user.permissions;
        this.avatar = user.avatar;
        this.profileEditRequestStatus = user.profileEditRequestStatus;
        this.bio = user.bio;
    }

    @Override
    public String getObjectPath() {
        return REST_API_PATH;
    }

    @Override
    public String getPath() {
        return REST_API_PATH;
    }
}

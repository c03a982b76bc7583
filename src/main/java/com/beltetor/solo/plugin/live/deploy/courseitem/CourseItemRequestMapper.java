/*
 * Converts between the course-item form models and the HTTP request and response objects of the
 * live course service. toCreateTeacherRequest and toCreateCourseItemRequest flatten form models
 * into requests, and each SimpleOpus becomes either its uploaded result or, in path mode, a local
 * path. toCreateCourseItemRequest hands contents and schedules to the build helpers, which put
 * deletion entries with operate type 2 after the kept items. toCreateCourseItemModel runs the
 * other way, turning a form-init response into an editable model whose loaded items carry operate
 * type 1. The only shared state is UserSession, read for the token user id stamped on several
 * requests.
 */
package com.beltetor.solo.plugin.live.deploy.courseitem;

import com.beltetor.finger_lib_upload.SimpleOpus;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.solo.live.models.http.CourseItemContentRequest;
import com.beltetor.solo.live.models.http.CourseItemContentResponse;
import com.beltetor.solo.live.models.http.CourseItemDescriptionRequest;
import com.beltetor.solo.live.models.http.CourseItemDescriptionResponse;
import com.beltetor.solo.live.models.http.CourseItemFormInitResponse;
import com.beltetor.solo.live.models.http.CourseItemPeriodScheduleEditResponse;
import com.beltetor.solo.live.models.http.CourseItemPeriodScheduleOperateRequest;
import com.beltetor.solo.live.models.http.CourseItemResponse;
import com.beltetor.solo.live.models.http.CourseItemScheduleOperateBaseRequest;
import com.beltetor.solo.live.models.http.CourseItemSingleScheduleEditResponse;
import com.beltetor.solo.live.models.http.CourseItemSingleScheduleOperateRequest;
import com.beltetor.solo.live.models.http.CreateCourseItemRequest;
import com.beltetor.solo.live.models.http.CreateTeacherRequest;
import com.beltetor.solo.live.models.http.FileProperty;
import com.beltetor.solo.live.models.http.TeacherExcellentStudentRequest;
import com.beltetor.solo.live.models.http.TeacherExperienceRequest;
import com.beltetor.solo.live.models.http.TeacherQARequest;
import com.beltetor.solo.live.models.http.TeacherQAResponse;
import com.beltetor.solo.live.models.http.TeacherVerifyRequest;
import com.beltetor.solo.live.models.model.AttachmentOpus;
import com.beltetor.solo.live.models.model.CourseItemClassModel;
import com.beltetor.solo.live.models.model.CourseItemContentModel;
import com.beltetor.solo.live.models.model.CourseItemDescriptionModel;
import com.beltetor.solo.live.models.model.CreateCourseItemModel;
import com.beltetor.solo.live.models.model.CreateTeacherModel;
import com.beltetor.solo.live.models.model.TeacherExcellentStudentModel;
import com.beltetor.solo.live.models.model.TeacherExperienceModel;
import com.beltetor.solo.live.models.model.TeacherQAModel;
import com.beltetor.solo.plugin.live.deploy.draft.NotEditFieldChecker;
import com.beltetor.solo.utils.FfmpegUtils;
import com.beltetor.solo.view.base.UserSession;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * All members are static and hold no state, so the mapper can be called at any point of the form
 * flow. The user id it writes is read from UserSession at the time of each call, not when the
 * model was built.
 */
public class CourseItemRequestMapper {

    /*
     * 基于模型层创建老师的入参
     */
    public static CreateTeacherRequest toCreateTeacherRequest(CreateTeacherModel createTeacherModel){
        // Copies the identity fields and the three card pictures from the model. The three picture
        // opus objects and the verify model array must be non-null, since their getters are
        // dereferenced without checks. Each picture is sent as its getOpusResult value, so the
        // value present at call time is what the request carries.
        CreateTeacherRequest createTeacherRequest = new CreateTeacherRequest();
        createTeacherRequest.setRealName(createTeacherModel.getRealName());
        createTeacherRequest.setCardNumber(createTeacherModel.getCardNumber());
        createTeacherRequest.setMobile(createTeacherModel.getMobile());
        createTeacherRequest.setMajorField(createTeacherModel.getMajorField());
        createTeacherRequest.setOtherInfo(createTeacherModel.getOtherInfo());
        createTeacherRequest.setFrontCardPic(createTeacherModel.getFrontOpus().getOpusResult());
        createTeacherRequest.setBackCardPic(createTeacherModel.getBackOpus().getOpusResult());
        createTeacherRequest.setPeopleCardPic(createTeacherModel.getPeopleOpus().getOpusResult());

        // Verify entries are built first but attached only at the end. Unlike the optional lists
        // below, this list is always set, and it is empty when the array has length zero.
        List<TeacherVerifyRequest> teacherVerifyRequests = new ArrayList<>();
        for (int i=0;i<createTeacherModel.getVerifyModels().length;i++){
            teacherVerifyRequests.add(createTeacherModel.getVerifyModels()[i].getTeacherVerifyRequest());
        }



        // The excellent-student and experience lists are optional. When the model list is null or
        // empty, the request field is left unset rather than given an empty list.
        if(CollectionUtils.isNotEmpty(createTeacherModel.getTeacherExcellentStudentModels())){
            List<TeacherExcellentStudentRequest> excellentStudentRequests = new ArrayList<>();
            for (TeacherExcellentStudentModel teacherExcellentStudentModel : createTeacherModel.getTeacherExcellentStudentModels()) {
                TeacherExcellentStudentRequest excellentStudentRequest = new TeacherExcellentStudentRequest();
                excellentStudentRequest.setIntroduce(teacherExcellentStudentModel.getIntroduce());
                // Each student entry is stamped with the current session user id, not with an id
                // taken from the model.
                excellentStudentRequest.setUserId(UserSession.getInstance().getTokenUserId());


                List<String> picsPathList = new ArrayList<>();
                // picsPath is set only when there is at least one picture, so an entry without
                // pictures keeps the request default. Opus order is kept: two pictures give a
                // two-element path list in the same order.
                if(CollectionUtils.isNotEmpty(teacherExcellentStudentModel.getPicOpus())){
                    for (int i=0;i<teacherExcellentStudentModel.getPicOpus().size();i++){
                        SimpleOpus simpleOpus = teacherExcellentStudentModel.getPicOpus().get(i);
                        picsPathList.add(simpleOpus.getOpusResult());
                    }
                    excellentStudentRequest.setPicsPath(picsPathList);
                }
                excellentStudentRequests.add(excellentStudentRequest);
            }
            createTeacherRequest.setTeacherExcellentStudentList(excellentStudentRequests);
        }


        if(CollectionUtils.isNotEmpty(createTeacherModel.getTeacherExperienceModels())){
            List<TeacherExperienceRequest> teacherExperienceRequests = new ArrayList<>();
            for (TeacherExperienceModel teacherExperienceModel : createTeacherModel.getTeacherExperienceModels()) {
                TeacherExperienceRequest teacherExperienceRequest = new TeacherExperienceRequest();
                // Experience entries copy time and content directly. Pictures follow the same rule
                // as the student entries above and are set only when the list is non-empty.
                teacherExperienceRequest.setExpTime(teacherExperienceModel.getExpTime());
                teacherExperienceRequest.setContent(teacherExperienceModel.getContent());

                List<String> picsList = new ArrayList<>();
                if(CollectionUtils.isNotEmpty(teacherExperienceModel.getPicOpus())){
                    for (int i=0;i<teacherExperienceModel.getPicOpus().size();i++){
                        SimpleOpus simpleOpus = teacherExperienceModel.getPicOpus().get(i);
                        picsList.add(simpleOpus.getOpusResult());
                    }
                    teacherExperienceRequest.setPics(picsList);
                }
                teacherExperienceRequests.add(teacherExperienceRequest);
            }
            createTeacherRequest.setTeacherExperienceList(teacherExperienceRequests);
        }

        createTeacherRequest.setTeacherTag(createTeacherModel.getTeacherTag());
        createTeacherRequest.setTeacherVerifyList(teacherVerifyRequests);
        return createTeacherRequest;
    }

    /*
     * 基于模型层创建课程主体的入参
     */
    public static CreateCourseItemRequest toCreateCourseItemRequest(CreateCourseItemModel courseItemModel,boolean isUsePath){
        // isUsePath selects between two outputs. When true, local opus objects give their local
        // path, and no video metadata or attachments are produced. When false, every media field
        // uses the uploaded result, and video metadata is computed from the local file. The result
        // is assembled from top-level fields, the content list, one schedule list chosen by type,
        // the descriptions and the QA entries.
        CreateCourseItemRequest createCourseItemRequest = new CreateCourseItemRequest();

        createCourseItemRequest.setCourseItemId(courseItemModel.getCourseItemId());
        createCourseItemRequest.setOperateType(courseItemModel.getOperateType());
        createCourseItemRequest.setName(courseItemModel.getName());

        // The cover opus is required here: it is dereferenced without a null check, unlike the
        // video below.
        SimpleOpus coverSimpleOpus = courseItemModel.getCoverOpus();
        if(isUsePath){
            // In path mode a cover that reports local content is sent by its local path. A cover
            // that does not, for example one rebuilt from a response, keeps its opus result.
            createCourseItemRequest.setCover(coverSimpleOpus.isLocalContent()?coverSimpleOpus.getLocalPath():coverSimpleOpus.getOpusResult());
        }else {
            createCourseItemRequest.setCover(coverSimpleOpus.getOpusResult());
        }

        SimpleOpus videoSimpleOpus = courseItemModel.getVideoOpus();
        // A course without a video leaves both video and extendInfo unset, in either mode.
        if(videoSimpleOpus!=null){
            if(isUsePath){
                createCourseItemRequest.setVideo(videoSimpleOpus.isLocalContent()?videoSimpleOpus.getLocalPath():videoSimpleOpus.getOpusResult());
            }else {
                createCourseItemRequest.setVideo(videoSimpleOpus.getOpusResult());
                // extendInfo is built only in upload mode and is keyed by proportion, time and,
                // optionally, coverPath. It reads the video's local path through FfmpegUtils, so
                // the local file must still be readable at this point. For a 95 second clip, time
                // becomes the string "95".
                HashMap<String,String> extMap = new HashMap<>();
                extMap.put("proportion", FfmpegUtils.getVideoAspectRatio(videoSimpleOpus.getLocalPath()));
                extMap.put("time",String.valueOf(FfmpegUtils.getDurationSeconds(videoSimpleOpus.getLocalPath())));
                // coverPath is added only when a video cover opus exists. toCreateCourseItemModel
                // reads this same key back when it rebuilds the model.
                if(courseItemModel.getVideoCoverOpus()!=null){
                    extMap.put("coverPath",courseItemModel.getVideoCoverOpus().getOpusResult());
                }
                createCourseItemRequest.setExtendInfo(extMap);
            }
        }
        createCourseItemRequest.setCourseCategoryId(courseItemModel.getCourseCategoryId());
        createCourseItemRequest.setEquipment(courseItemModel.getEquipment());
        createCourseItemRequest.setCourseTypeDes(courseItemModel.getCourseTypeDes());
        createCourseItemRequest.setLearningDirection(courseItemModel.getLearningDirection());
        createCourseItemRequest.setStageTitle(courseItemModel.getStageTitle());
        createCourseItemRequest.setStageContent(courseItemModel.getStageContent());
        createCourseItemRequest.setStudyTarget(courseItemModel.getStudyTarget());
        createCourseItemRequest.setTags(courseItemModel.getTags());
        createCourseItemRequest.setKeyNote(courseItemModel.getKeyNote());
        createCourseItemRequest.setIsShowQa(courseItemModel.getIsShowQa());
        // userId comes from the session, not from the model's own userId field, which
        // toCreateCourseItemModel fills from the response.
        createCourseItemRequest.setUserId(UserSession.getInstance().getTokenUserId());
        createCourseItemRequest.setIsPublish(courseItemModel.getIsPublish());

        createCourseItemRequest.setIsAutoAddSchedule(courseItemModel.getIsAutoAddSchedule());

        // Content requests are built before the type is chosen, but the type uses the model list.
        // Deleted content ids therefore never affect whether single or period schedules are sent.
        List<CourseItemContentRequest> courseItemContentRequests  = buildCourseItemContentRequests(isUsePath,courseItemModel.getCourseItemContentModels(), courseItemModel.getDeleteContentIds());
        // The type is derived from the number of kept contents, not counting the deletion entries
        // appended by buildCourseItemContentRequests. One kept content gives type 1. Zero or
        // several kept contents give type 2.
        createCourseItemRequest.setType(courseItemModel.getCourseItemContentModels().size()==1?1:2);

        // Only one of the two schedule lists is set, and both builders receive the same class
        // models and delete ids. With three kept contents the type is 2, so every class model
        // becomes a period schedule request and the single list stays unset.
        if(createCourseItemRequest.getType()==1){
            createCourseItemRequest.setCourseItemSingleScheduleOperateList(buildCourseItemSingleScheduleRequests(courseItemModel.getCourseItemClassModels(),courseItemModel.getDeleteClassIds()));
        }else if(createCourseItemRequest.getType()==2){
            createCourseItemRequest.setCourseItemPeriodScheduleOperateList(buildCourseItemPeriodScheduleRequests(courseItemModel.getCourseItemClassModels(),courseItemModel.getDeleteClassIds()));
        }

        //将课程描述转化为入参
        List<CourseItemDescriptionRequest> courseItemDescriptionRequests = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(courseItemModel.getCourseItemDescriptionModels())){
            for (CourseItemDescriptionModel courseItemDescriptionModel : courseItemModel.getCourseItemDescriptionModels()) {
                CourseItemDescriptionRequest courseItemDescriptionRequest = new CourseItemDescriptionRequest();
                // The type and content are taken from the description opus, so getDescriptionOpus
                // must be non-null for every description model.
                courseItemDescriptionRequest.setType(courseItemDescriptionModel.getDescriptionOpus().getType());
                courseItemDescriptionRequest.setContent(courseItemDescriptionModel.getDescriptionOpus().getOpusResult());

                courseItemDescriptionRequest.setExtMap(courseItemDescriptionModel.getExtMap());
                courseItemDescriptionRequest.setId(courseItemDescriptionModel.getId());
                courseItemDescriptionRequest.setOperateType(courseItemDescriptionModel.getOperateType());
                // Only type 2 descriptions switch to a local path in path mode. The check uses the
                // type already copied into the request; other types keep the opus result set
                // above.
                if(isUsePath&&courseItemDescriptionRequest.getType()==2){
                    SimpleOpus simpleOpus = courseItemDescriptionModel.getDescriptionOpus();
                    courseItemDescriptionRequest.setContent(simpleOpus.isLocalContent()?simpleOpus.getLocalPath():simpleOpus.getOpusResult());
                }
                courseItemDescriptionRequests.add(courseItemDescriptionRequest);
            }
        }

        //将老师QA的结构转化为入参
        List<TeacherQARequest> teacherQARequests = new ArrayList<>();
        if(CollectionUtils.isNotEmpty(courseItemModel.getTeacherQAModels())){
            for (TeacherQAModel teacherQAModel : courseItemModel.getTeacherQAModels()) {
                TeacherQARequest teacherQARequest = new TeacherQARequest();
                // QA entries are copied field by field with their id and operate type. No session
                // user id is added to them.
                teacherQARequest.setAnswer(teacherQAModel.getAnswer());
                teacherQARequest.setQuestion(teacherQAModel.getQuestion());
                teacherQARequest.setId(teacherQAModel.getId());
                teacherQARequest.setOperateType(teacherQAModel.getOperateType());
                teacherQARequests.add(teacherQARequest);
            }
        }

        // The content, description and QA lists are always set, possibly empty, whereas only the
        // schedule list that matches the chosen type is set.
        createCourseItemRequest.setCourseItemContentList(courseItemContentRequests);
        createCourseItemRequest.setCourseItemDescriptionList(courseItemDescriptionRequests);
        createCourseItemRequest.setTeacherQAList(teacherQARequests);
        return createCourseItemRequest;
    }

    /**
     * Returns one request per kept content in model order, followed by one deletion request per
     * id. The content model list must be non-null because it is iterated without a check, while
     * deleteContentIds may be null or empty. For two contents and one deleted id the result has
     * three entries, and the last one carries only the id and operate type 2.
     */
    public static List<CourseItemContentRequest> buildCourseItemContentRequests(boolean isUsePath,List<CourseItemContentModel> courseItemContentModels, List<Long> deleteContentIds){
        List<CourseItemContentRequest> reqs = new ArrayList<>();
        for (CourseItemContentModel courseItemContentModel : courseItemContentModels) {
            CourseItemContentRequest courseItemContentRequest = new CourseItemContentRequest();
            courseItemContentRequest.setContent(courseItemContentModel.getContent());
            courseItemContentRequest.setBasicDesc(courseItemContentModel.getBasicDesc());
            courseItemContentRequest.setPlanningTime(courseItemContentModel.getPlanningTime());
            courseItemContentRequest.setId(courseItemContentModel.getId());
            courseItemContentRequest.setOperateType(courseItemContentModel.getOperateType());

            ArrayList<FileProperty> fileProperties = new ArrayList<>();
            // Attachments are dropped in path mode. The request then gets an empty list, not null,
            // so a path-mode request carries no files even for contents that have them.
            if (CollectionUtils.isNotEmpty(courseItemContentModel.getAttachmentOpus())&&!isUsePath) {
                for (AttachmentOpus attachmentOpu : courseItemContentModel.getAttachmentOpus()) {
                    FileProperty fileProperty = new FileProperty();
                    // Each attachment is sent with its uploaded path, size and name.
                    // AttachmentOpus objects rebuilt by toCreateCourseItemModel already hold the
                    // server path as their result.
                    fileProperty.setPath(attachmentOpu.getOpusResult());
                    fileProperty.setSize(attachmentOpu.getSize());
                    fileProperty.setName(attachmentOpu.getName());
                    fileProperties.add(fileProperty);
                }
            }
            courseItemContentRequest.setAttachment(fileProperties);
            reqs.add(courseItemContentRequest);
        }

        // deleted ids are sent with operate type 2
        if(CollectionUtils.isNotEmpty(deleteContentIds)){
            for (Long deleteContentId : deleteContentIds) {
                CourseItemContentRequest courseItemContentRequest = new CourseItemContentRequest();
                courseItemContentRequest.setOperateType(2);
                // A deletion entry carries no content, description, planning time or attachment,
                // only the id to remove.
                courseItemContentRequest.setId(deleteContentId);
                reqs.add(courseItemContentRequest);
            }
        }
        return reqs;
    }

    /**
     * Builds single-date schedule requests. Each class model contributes its picked date as the
     * schedule date, its sku type and the shared base fields. Each deleted class id then becomes a
     * request with operate type 2 and that id as skuId. Both inputs may be null or empty; when
     * both are, the result is an empty list.
     */
    public static List<CourseItemSingleScheduleOperateRequest> buildCourseItemSingleScheduleRequests(List<CourseItemClassModel> courseItemClassModels, List<Long> deleteClassIds){
        List<CourseItemSingleScheduleOperateRequest> reqs = new ArrayList<>();
        if(CollectionUtils.isNotEmpty(courseItemClassModels)){
            for (CourseItemClassModel courseItemClassModel : courseItemClassModels) {
                CourseItemSingleScheduleOperateRequest courseItemSingleScheduleOperateRequest = new CourseItemSingleScheduleOperateRequest();
                courseItemSingleScheduleOperateRequest.setScheduleDate(courseItemClassModel.getPickDate());
                courseItemSingleScheduleOperateRequest.setSkuType(courseItemClassModel.getSkuType());
                // skuId and operateType for kept classes come from the model through the
                // base-field copy, not from this loop.
                fillScheduleBaseFields(courseItemSingleScheduleOperateRequest,courseItemClassModel);
                reqs.add(courseItemSingleScheduleOperateRequest);
            }
        }
        if(CollectionUtils.isNotEmpty(deleteClassIds)){
            for (Long deleteClassId : deleteClassIds) {
                CourseItemSingleScheduleOperateRequest courseItemSingleScheduleOperateRequest = new CourseItemSingleScheduleOperateRequest();
                courseItemSingleScheduleOperateRequest.setOperateType(2);
                courseItemSingleScheduleOperateRequest.setSkuId(deleteClassId);
                reqs.add(courseItemSingleScheduleOperateRequest);
            }
        }
        return reqs;
    }

    /**
     * Follows the same layout as the single builder. Here the picked date becomes the start
     * calculation date, and the period dates and week switch option are passed through unchanged.
     * Deleted class ids are again appended after the kept classes as requests with operate type 2
     * and the id as skuId.
     */
    public static List<CourseItemPeriodScheduleOperateRequest> buildCourseItemPeriodScheduleRequests(List<CourseItemClassModel> courseItemClassModels, List<Long> deleteClassIds){
        List<CourseItemPeriodScheduleOperateRequest> reqs = new ArrayList<>();
        if(CollectionUtils.isNotEmpty(courseItemClassModels)){
            for (CourseItemClassModel courseItemClassModel : courseItemClassModels) {
                CourseItemPeriodScheduleOperateRequest courseItemPeriodScheduleOperateRequest = new CourseItemPeriodScheduleOperateRequest();
                courseItemPeriodScheduleOperateRequest.setStartCalculateDate(courseItemClassModel.getPickDate());
                courseItemPeriodScheduleOperateRequest.setSkuType(courseItemClassModel.getSkuType());
                courseItemPeriodScheduleOperateRequest.setFirstBatchScheduleDates(courseItemClassModel.getPeriodDates());
                courseItemPeriodScheduleOperateRequest.setWeekSwitchOption(courseItemClassModel.getWeekSwitchOption());
                fillScheduleBaseFields(courseItemPeriodScheduleOperateRequest,courseItemClassModel);
                reqs.add(courseItemPeriodScheduleOperateRequest);
            }
        }

        if(CollectionUtils.isNotEmpty(deleteClassIds)){
            for (Long deleteClassId : deleteClassIds) {
                CourseItemPeriodScheduleOperateRequest courseItemPeriodScheduleOperateRequest = new CourseItemPeriodScheduleOperateRequest();
                courseItemPeriodScheduleOperateRequest.setOperateType(2);
                courseItemPeriodScheduleOperateRequest.setSkuId(deleteClassId);
                reqs.add(courseItemPeriodScheduleOperateRequest);
            }
        }
        return reqs;
    }

    /**
     * Copies the fields common to both schedule kinds into the shared base request type, so the
     * single and period builders reuse one mapping. The user id is read from UserSession on every
     * call, so every schedule built here carries the session user even when the class model holds
     * a different userId.
     */
    public static void fillScheduleBaseFields(CourseItemScheduleOperateBaseRequest requestParams,CourseItemClassModel courseItemClassModel){
        requestParams.setSkuId(courseItemClassModel.getSkuId());
        requestParams.setOperateType(courseItemClassModel.getOperateType());
        requestParams.setPrice(courseItemClassModel.getPrice());
        requestParams.setUmpPrice(courseItemClassModel.getUmpPrice());
        requestParams.setCanAudition(courseItemClassModel.getCanAudition());
        requestParams.setUserId(UserSession.getInstance().getTokenUserId());
        requestParams.setLimitQuantity(courseItemClassModel.getLimitQuantity());
        requestParams.setScheduleName(courseItemClassModel.getScheduleName());
    }

    /**
     * Builds an editable form model from a form-init response. QA entries are mapped whenever
     * present, even when no course item is returned. The course fields, contents, schedules and
     * descriptions are filled only when getCourseItemResponse is non-null; otherwise none of those
     * setters run and the model keeps its defaults.
     */
    public static CreateCourseItemModel toCreateCourseItemModel(CourseItemFormInitResponse courseItemFormInitResponse){
        CreateCourseItemModel createCourseItemModel  = new CreateCourseItemModel();

        if(CollectionUtils.isNotEmpty(courseItemFormInitResponse.getTeacherQAList())){
            List<TeacherQAModel> teacherQAModels = new ArrayList<>();
            for (TeacherQAResponse teacherQAResponse : courseItemFormInitResponse.getTeacherQAList()) {
                TeacherQAModel teacherQAModel = new TeacherQAModel();
                teacherQAModel.setId(teacherQAResponse.getId());
                // Every item loaded from the response is marked with operate type 1, the same
                // value used below for the course, contents, schedules and descriptions. Deletions
                // are not represented on the model items; the build helpers send them separately
                // as id lists with operate type 2.
                teacherQAModel.setOperateType(1);
                teacherQAModel.setQuestion(teacherQAResponse.getQuestion());
                teacherQAModel.setAnswer(teacherQAResponse.getAnswer());
                teacherQAModels.add(teacherQAModel);
            }
            createCourseItemModel.setTeacherQAModels(teacherQAModels);
        }

        if(courseItemFormInitResponse.getCourseItemResponse()!=null){
            createCourseItemModel.setOperateType(1);
            CourseItemResponse courseItemResponse = courseItemFormInitResponse.getCourseItemResponse();
            createCourseItemModel.setUserId(courseItemResponse.getUserId());
            createCourseItemModel.setCourseItemId(courseItemResponse.getCourseItemId());
            createCourseItemModel.setName(courseItemResponse.getName());
            // Remote media are wrapped as SimpleOpus with a null ext map and a numeric type
            // argument: 2 for the cover and the video cover, 3 for the video.
            createCourseItemModel.setCoverOpus(new SimpleOpus(courseItemResponse.getCover(),null,2));
            if(courseItemResponse.getVideo()!=null){
                createCourseItemModel.setVideoOpus(new SimpleOpus(courseItemResponse.getVideo(),null,3));
                // The video cover is read from the coverPath key of extendInfo, the key
                // toCreateCourseItemRequest writes. With a video but no extendInfo the video cover
                // stays unset, and a map without the key gives a SimpleOpus built from null.
                if(courseItemResponse.getExtendInfo()!=null){
                    createCourseItemModel.setVideoCoverOpus(new SimpleOpus( courseItemResponse.getExtendInfo().get("coverPath"),null,2));
                }
            }
            createCourseItemModel.setCourseCategoryId(courseItemResponse.getCourseCategoryId());
            createCourseItemModel.setEquipment(courseItemResponse.getEquipment());
            createCourseItemModel.setLearningDirection(courseItemResponse.getLearningDirection());
            createCourseItemModel.setCourseTypeDes(courseItemResponse.getCourseTypeDes());
            createCourseItemModel.setStageTitle(courseItemResponse.getStageTitle());
            createCourseItemModel.setStageContent(courseItemResponse.getStageContent());
            createCourseItemModel.setKeyNote(courseItemResponse.getKeyNote());
            createCourseItemModel.setStudyTarget(courseItemResponse.getStudyTarget());
            createCourseItemModel.setIsShowQa(courseItemResponse.getIsShowQa());
            createCourseItemModel.setTags(courseItemResponse.getTags());


            List<CourseItemContentModel> courseItemContentModels = new ArrayList<>();
            if(CollectionUtils.isNotEmpty(courseItemResponse.getCourseItemContentList())){
                for (CourseItemContentResponse courseItemContentResponse : courseItemResponse.getCourseItemContentList()) {
                    CourseItemContentModel courseItemContentModel = new CourseItemContentModel();
                    courseItemContentModel.setOperateType(1);
                    courseItemContentModel.setBasicDesc(courseItemContentResponse.getBasicDesc());
                    courseItemContentModel.setPlanningTime(courseItemContentResponse.getPlanningTime());
                    courseItemContentModel.setContent(courseItemContentResponse.getContent());
                    courseItemContentModel.setId(courseItemContentResponse.getId());
                    // canTimeEdit is true only when NotEditFieldChecker reports planningTime as
                    // editable for this content's not-edit field list; otherwise it is false.
                    if(NotEditFieldChecker.getInstance().isEditable(courseItemContentResponse.getContentNotEditFields(),"planningTime")){
                        courseItemContentModel.setCanTimeEdit(true);
                    }else {
                        courseItemContentModel.setCanTimeEdit(false);
                    }
                    if(CollectionUtils.isNotEmpty(courseItemContentResponse.getAttachment())){
                        ArrayList<AttachmentOpus> fileModels = new ArrayList<>();
                        for (FileProperty fileProperty : courseItemContentResponse.getAttachment()) {
                            AttachmentOpus fileModel = new AttachmentOpus();
                            // Attachments from the response are marked as not local and not
                            // needing upload, and the server path is stored as the opus result. In
                            // upload mode buildCourseItemContentRequests then sends that same path
                            // back unchanged.
                            fileModel.setLocalContent(false);
                            fileModel.setNeedUpload(false);
                            fileModel.setSize(fileProperty.getSize());
                            fileModel.setName(fileProperty.getName());
                            fileModel.setOpusResult(fileProperty.getPath());
                            fileModels.add(fileModel);
                        }
                        courseItemContentModel.setAttachmentOpus(fileModels);
                    }
                    courseItemContentModels.add(courseItemContentModel);
                }
            }

            List<CourseItemClassModel> courseItemClassModels = new ArrayList<>();
            // Schedules are read from the list that matches the response type: type 1 uses the
            // single schedule list and type 2 the period list. Any other type, or an empty
            // matching list, leaves the class model list empty.
            if(courseItemResponse.getType()==1&&CollectionUtils.isNotEmpty(courseItemResponse.getCourseItemSingleScheduleOperateList())){
                for (CourseItemSingleScheduleEditResponse courseItemSingleScheduleEditResponse : courseItemResponse.getCourseItemSingleScheduleOperateList()) {
                    CourseItemClassModel courseItemClassModel = new CourseItemClassModel();
                    courseItemClassModel.setSkuId(courseItemSingleScheduleEditResponse.getSkuId());
                    courseItemClassModel.setSkuType(courseItemSingleScheduleEditResponse.getSkuType());
                    courseItemClassModel.setVersion(courseItemSingleScheduleEditResponse.getVersion());
                    courseItemClassModel.setUserId(courseItemSingleScheduleEditResponse.getUserId());
                    courseItemClassModel.setOperateType(1);
                    courseItemClassModel.setCourseItemId(courseItemSingleScheduleEditResponse.getCourseItemId());
                    courseItemClassModel.setUmpPrice(courseItemSingleScheduleEditResponse.getUmpPrice());
                    courseItemClassModel.setPrice(courseItemSingleScheduleEditResponse.getPrice());
                    courseItemClassModel.setCanAudition(courseItemSingleScheduleEditResponse.getCanAudition());
                    // getLimitQuantity must be non-null here, since it is unboxed with longValue.
                    courseItemClassModel.setLimitQuantity(courseItemSingleScheduleEditResponse.getLimitQuantity().longValue());
                    courseItemClassModel.setSoldOutQuantity(courseItemSingleScheduleEditResponse.getSoldOutQuantity());
                    // For a single schedule, its one schedule date fills pickDate and is also
                    // passed in a one-element array to CollectionUtils.newListOfNonNull to build
                    // periodDates.
                    courseItemClassModel.setPickDate(courseItemSingleScheduleEditResponse.getScheduleDate());
                    courseItemClassModel.setPeriodDates(CollectionUtils.newListOfNonNull(new Date[]{courseItemSingleScheduleEditResponse.getScheduleDate()}));
                    courseItemClassModel.setSkuNotEditFields(courseItemSingleScheduleEditResponse.getSkuNotEditFields());

                    courseItemClassModel.setScheduleName(courseItemSingleScheduleEditResponse.getScheduleName());
                    courseItemClassModel.setScheduleAliasName(courseItemSingleScheduleEditResponse.getScheduleAliasName());
                    courseItemClassModel.setScheduleReadableName(courseItemSingleScheduleEditResponse.getScheduleReadableName());
                    courseItemClassModels.add(courseItemClassModel);
                }
            }else if(courseItemResponse.getType()==2&&CollectionUtils.isNotEmpty(courseItemResponse.getCourseItemPeriodScheduleOperateList())){
                for (CourseItemPeriodScheduleEditResponse courseItemPeriodScheduleEditResponse : courseItemResponse.getCourseItemPeriodScheduleOperateList()) {
                    CourseItemClassModel courseItemClassModel = new CourseItemClassModel();
                    courseItemClassModel.setSkuId(courseItemPeriodScheduleEditResponse.getSkuId());
                    courseItemClassModel.setSkuType(courseItemPeriodScheduleEditResponse.getSkuType());
                    courseItemClassModel.setVersion(courseItemPeriodScheduleEditResponse.getVersion());
                    courseItemClassModel.setUserId(courseItemPeriodScheduleEditResponse.getUserId());
                    courseItemClassModel.setOperateType(1);
                    courseItemClassModel.setCourseItemId(courseItemPeriodScheduleEditResponse.getCourseItemId());
                    courseItemClassModel.setUmpPrice(courseItemPeriodScheduleEditResponse.getUmpPrice());
                    courseItemClassModel.setPrice(courseItemPeriodScheduleEditResponse.getPrice());
                    courseItemClassModel.setCanAudition(courseItemPeriodScheduleEditResponse.getCanAudition());
                    courseItemClassModel.setLimitQuantity(courseItemPeriodScheduleEditResponse.getLimitQuantity().longValue());
                    courseItemClassModel.setSoldOutQuantity(courseItemPeriodScheduleEditResponse.getSoldOutQuantity());
                    // Period schedules map the start calculation date to pickDate and the first
                    // batch dates to periodDates, the reverse of what
                    // buildCourseItemPeriodScheduleRequests sends.
                    courseItemClassModel.setPickDate(courseItemPeriodScheduleEditResponse.getStartCalculateDate());
                    courseItemClassModel.setPeriodDates(courseItemPeriodScheduleEditResponse.getFirstBatchScheduleDates());
                    courseItemClassModel.setSkuNotEditFields(courseItemPeriodScheduleEditResponse.getSkuNotEditFields());

                    courseItemClassModel.setScheduleName(courseItemPeriodScheduleEditResponse.getScheduleName());
                    courseItemClassModel.setScheduleAliasName(courseItemPeriodScheduleEditResponse.getScheduleAliasName());
                    courseItemClassModel.setScheduleReadableName(courseItemPeriodScheduleEditResponse.getScheduleReadableName());
                    courseItemClassModels.add(courseItemClassModel);
                }
            }

            List<CourseItemDescriptionModel> courseItemDescriptionModels = new ArrayList<>();
            if(CollectionUtils.isNotEmpty(courseItemResponse.getCourseItemDescriptionList())){
                for (CourseItemDescriptionResponse courseItemDescriptionResponse : courseItemResponse.getCourseItemDescriptionList()) {
                    CourseItemDescriptionModel courseItemDescriptionModel = new CourseItemDescriptionModel();
                    courseItemDescriptionModel.setId(courseItemDescriptionResponse.getId());
                    courseItemDescriptionModel.setOperateType(1);
                    courseItemDescriptionModel.setId(courseItemDescriptionResponse.getId());
                    courseItemDescriptionModel.setExtMap(courseItemDescriptionResponse.getExtMap());
                    // The description opus depends on the type. Type 1 uses the single-argument
                    // SimpleOpus constructor; type 2 passes the content, ext map and type. Any
                    // other type adds a model whose description opus is left unset.
                    if(courseItemDescriptionResponse.getType()==1){
                        SimpleOpus simpleOpus = new SimpleOpus(courseItemDescriptionResponse.getContent());
                        courseItemDescriptionModel.setDescriptionOpus(simpleOpus);
                    }else if(courseItemDescriptionResponse.getType()==2){
                        SimpleOpus simpleOpus = new SimpleOpus(courseItemDescriptionResponse.getContent(),courseItemDescriptionResponse.getExtMap(),courseItemDescriptionResponse.getType());
                        courseItemDescriptionModel.setDescriptionOpus(simpleOpus);
                    }
                    courseItemDescriptionModels.add(courseItemDescriptionModel);
                }
            }

            // These three lists are always set when a course item is present, possibly empty, so
            // later code can iterate them without null checks.
            createCourseItemModel.setCourseItemContentModels(courseItemContentModels);
            createCourseItemModel.setCourseItemClassModels(courseItemClassModels);
            createCourseItemModel.setCourseItemDescriptionModels(courseItemDescriptionModels);
        }
        return createCourseItemModel;
    }
}

/*
 * Holds one content item of a post: plain fields for id, order, type and paths, plus a string map
 * of optional attributes. Extras such as the HLS path, time, proportion, title, nickname, item,
 * track and price data are read and written by helper accessors under fixed keys in extMap. Most
 * of those helpers are marked not to serialize, so these extras reach JSON output only inside the
 * map itself. Numeric extras are stored as text and parsed back on read, and the map getters
 * answer a null map with "" or null.
 */
package com.beltetor.solo.dto;

import com.alibaba.fastjson.annotation.JSONField;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.library.dto.WaterfallBaseResp;

import java.util.HashMap;
import java.util.Map;

public class PostsContentResponse extends WaterfallBaseResp {
    private Long       id;
    private Long postsId;
    private Integer    sequence;
    private Integer contentType;
    private String content;
    private String contentCover;
    private String contentPath;
    private Integer coverPathResId;
    private boolean    isFromLocal;
    /**
     * Starts true and changes only through setIsLocalCnt. Like isFromLocal, the annotations on its
     * accessors keep it out of JSON output.
     */
    private boolean    isLocalCnt = true;
    /**
     * Backing store for all key-based extras. setExtMap replaces it wholesale and may leave it
     * null, which the getters answer with "" or null.
     */
    private Map<String,String> extMap=new HashMap<>();


    @JSONField(serialize = false)
    public boolean getIsLocalCnt() {
        return isLocalCnt;
    }
    @JSONField(serialize = false)
    public void setIsLocalCnt(boolean isLocalCnt) {
        this.isLocalCnt = isLocalCnt;
    }

    @Override
    public Long getId() {
        return id;
    }
    @Override
    public void setId(Long id) {
        this.id = id;
    }

    public Long getPostsId() {
        return postsId;
    }
    @Override
    public Integer getSequence() {
        return sequence;
    }
    public Integer getContentType() {
        return contentType;
    }
    public String getContent() {
        return content;
    }
    public String getContentCover() {
        return contentCover;
    }
    public String getContentPath() {
        return contentPath;
    }

    /**
     * Returns "" only when the map is null; a map without the hlsPath key gives null.
     */
    public String getContentHlsPath() {
        if (extMap==null){
            return "";
        }
        return extMap.get("hlsPath");
    }

    public void setContentHlsPath(String contentHlsPath) {
        // setExtMap(null) can clear the map, so it is created again here before the put.
        if (extMap==null){
            extMap=new HashMap<>();
        }
        extMap.put("hlsPath",contentHlsPath);
    }

    public void setPostsId(Long postsId) {
        this.postsId = postsId;
    }
    @Override
    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }
    public void setContentType(Integer contentType) {
        this.contentType = contentType;
    }

    public void setContent(String content) {
        this.content = content;
    }
    public void setContentCover(String contentCover) {
        this.contentCover = contentCover;
    }

    public void setContentPath(String contentPath) {
        this.contentPath = contentPath;
    }

    /**
     * Parses the stored text back to a Long: "1700" gives 1700, while a missing key or text such
     * as "abc" gives null.
     */
    @JSONField(serialize = false)
    public Long getTime() {
        if (extMap==null){
            return null;
        }
        String time= extMap.get("time");
        if (time!=null){
            try {
                return Long.valueOf(time);
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /**
     * A null argument becomes the text "null", which getTime cannot parse and so reports as null.
     */
    @JSONField(serialize = false)
    public void setTime(Long  time) {
        this.extMap.put("time", String.valueOf(time));
    }

    /**
     * Turns the "w:h" proportion text into two ints and defaults to {1,1}. For example, "16:9"
     * gives {16,9}, while "4:3:2" or text without a colon keeps {1,1}. "16:x" gives {16,1},
     * because the first part is written before the second fails to parse.
     */
    @JSONField(serialize = false)
    public int[] getProportionArray(){
        int[] ints={1,1};
        String proportion=getProportion();
        if (StringUtils2.isNotEmpty(proportion)){
            String[] split=proportion.split(":");
            if (split!=null&&split.length==2){
                try{
                    ints[0]=Integer.parseInt(split[0]);
                    ints[1]=Integer.parseInt(split[1]);
                }catch (NumberFormatException ne){
                    return ints;
                }
            }
        }
        return ints;
    }

    @JSONField(serialize = false)
    public String getProportion() {
        if (extMap==null){
            return "";
        }
        return extMap.get("proportion");
    }
    @JSONField(serialize = false)
    public void setProportion(String proportion) {
        this.extMap.put("proportion", proportion);
    }

    @JSONField(serialize = false)
    public boolean getIsFromLocal() {
        return isFromLocal;
    }
    @JSONField(serialize = false)
    public void setIsFromLocal(boolean isFromLocal) {
        this.isFromLocal = isFromLocal;
    }

    @JSONField(serialize = false)
    public Integer getCoverPathResId() {
        return coverPathResId;
    }

    @JSONField(serialize = false)
    public void setCoverPathResId(Integer coverPathResId) {
        this.coverPathResId = coverPathResId;
    }

    public Map<String,String> getExtMap() {
        return extMap;
    }

    public void setExtMap(Map<String,String> extMap) {
        this.extMap = extMap;
    }
    @JSONField(serialize = false)
    public void setPostTitle(String postTitle)
    {
        this.extMap.put("title",postTitle);
    }
    @JSONField(serialize = false)
    public void setUserNick(String userNick)
    {
        this.extMap.put("userNick",userNick);
    }
    @JSONField(serialize = false)
    public String getUserNick()
    {
        if (extMap==null){
            return "";
        }
        return extMap.get("userNick");
    }

    @JSONField(serialize = false)
    public String getPostTitle()
    {
        if (extMap==null){
            return "";
        }
        return extMap.get("title");
    }

    @JSONField(serialize = false)
    public String getC2CItem(){
        if (extMap==null){
            return "";
        }
        return extMap.get("courseItemInfoResponse");
    }

    @JSONField(serialize = false)
    public void setC2CItem(String c2CItem){
        this.extMap.put("courseItemInfoResponse", c2CItem);
    }


    /**
     * setItemId stores the id as text and this parses it; a missing key or non-numeric text such
     * as "12a" yields null.
     */
    @JSONField(serialize = false)
    public Long getItemId() {
        if (extMap==null){
            return null;
        }
        String itemId= extMap.get("itemId");
        if (itemId!=null){
            try {
                return Long.valueOf(itemId);
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    @JSONField(serialize = false)
    public void setItemId(String  itemId) {
        this.extMap.put("itemId", itemId);
    }

    /**
     * The track setters below write under keys that differ from their names (musicId, fileType,
     * singer, tags, photoCount), and readers of extMap must use those keys.
     */
    @JSONField(serialize = false)
    public void setTrackId(String trackId){
        extMap.put("musicId",trackId);
    }
    @JSONField(serialize = false)
    public void setFileTrackType(int fileTrackType){
        // The int is stored as its decimal text, so 3 becomes "3".
        extMap.put("fileType",String.valueOf(fileTrackType));
    }
    @JSONField(serialize = false)
    public void setTrackSinger(String trackSinger){
        extMap.put("singer",trackSinger);
    }

    @JSONField(serialize = false)
    public void setTrackTags(String trackTags) {
        extMap.put("tags", trackTags);
    }

    @JSONField(serialize = false)
    public void setTrackPageSize(String trackPageSize) {
        extMap.put("photoCount", trackPageSize);
    }

    /**
     * Deletes the key, so it disappears from the serialized extMap instead of keeping an old
     * value.
     */
    public void removeFileTrackType() {
        extMap.remove("fileType");
    }

    public void removeTrackSinger() {
        extMap.remove("singer");
    }

    /**
     * Builds a price description only when price, rateToMax and measureName are all present. The
     * price and rate texts are parsed as doubles and handed to Money with an ItemPriceMeasure. A
     * missing key gives "", and any exception during parsing or building, such as price "abc", is
     * caught and also gives "".
     */
    @JSONField(serialize = false)
    public String getPriceDes() {
        if (extMap == null) {
            return "";
        }
        String price = extMap.get("price");
        String rate = extMap.get("rateToMax");
        String measureName = extMap.get("measureName");
        if (price != null && (rate != null && measureName != null)) {
            try {
                Money money = new Money();
                money.setValue(Double.parseDouble(price));
                money.setMeasure(new ItemPriceMeasure(Double.valueOf(Double.parseDouble(rate)), measureName));

                return money.getPriceDesc();
            } catch (Exception e) {
                return "";
            }
        }
        return "";
    }

    /**
     * Lists the plain fields and the whole extMap but leaves out isLocalCnt.
     */
    @Override
    public String toString() {
        return "PostsContentResponse{" +
                "id=" + id +
                ", postsId=" + postsId +
                ", sequence=" + sequence +
                ", contentType=" + contentType +
                ", content='" + content + '\'' +
                ", contentCover='" + contentCover + '\'' +
                ", contentPath='" + contentPath + '\'' +
                ", extMap=" + extMap +
                ", isFromLocal=" + isFromLocal +
                ", coverPathResId=" + coverPathResId +
                '}';
    }
}

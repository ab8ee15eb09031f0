/*
 * Holds what one news list entry shows: id, title, region names, read count, a video flag, the
 * cover image's URL and size, and the author's nickname and avatar URL. It has only getters and
 * setters with no checks or defaults, plus a toString that lists every field.
 */
package com.galbevex.android.main.home.news.model;

public class NewsListModel {
    private Long id;
    private String title;
    private String regionNames;
    /**
     * A boxed Integer, so an unset count is null rather than 0, and a caller that unboxes it must
     * check first.
     */
    private Integer readCount;
    /**
     * An Integer rather than a boolean; this class gives its values no meaning and does not check
     * them, so callers decide how to read it.
     */
    private Integer hasVideo;
    private String coverImageUrl;
    /**
     * Width and height are kept apart from the URL and can each be null on their own, so code that
     * sizes a cover from them must handle a missing value.
     */
    private Integer coverImageWidth;
    private Integer coverImageHeight;
    private String createByNickname;
    private String createByAvatarUrl;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRegionNames() {
        return regionNames;
    }

    public void setRegionNames(String regionNames) {
        this.regionNames = regionNames;
    }

    public Integer getReadCount() {
        return readCount;
    }

    public void setReadCount(Integer readCount) {
        this.readCount = readCount;
    }

    public Integer getHasVideo() {
        return hasVideo;
    }

    public void setHasVideo(Integer hasVideo) {
        this.hasVideo = hasVideo;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }

    public Integer getCoverImageWidth() {
        return coverImageWidth;
    }

    public void setCoverImageWidth(Integer coverImageWidth) {
        this.coverImageWidth = coverImageWidth;
    }

    public Integer getCoverImageHeight() {
        return coverImageHeight;
    }

    public void setCoverImageHeight(Integer coverImageHeight) {
        this.coverImageHeight = coverImageHeight;
    }

    public String getCreateByNickname() {
        return createByNickname;
    }

    public void setCreateByNickname(String createByNickname) {
        this.createByNickname = createByNickname;
    }

    public String getCreateByAvatarUrl() {
        return createByAvatarUrl;
    }

    public void setCreateByAvatarUrl(String createByAvatarUrl) {
        this.createByAvatarUrl = createByAvatarUrl;
    }

    /**
     * Quotes the string fields and prints the numeric ones bare; a null string appears as 'null'
     * inside the quotes.
     */
    @Override
    public String toString() {
        return "NewsListModel{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", regionNames='" + regionNames + '\'' +
                ", readCount=" + readCount +
                ", hasVideo=" + hasVideo +
                ", coverImageUrl='" + coverImageUrl + '\'' +
                ", coverImageWidth=" + coverImageWidth +
                ", coverImageHeight=" + coverImageHeight +
                ", createByNickname='" + createByNickname + '\'' +
                ", createByAvatarUrl='" + createByAvatarUrl + '\'' +
                '}';
    }
}

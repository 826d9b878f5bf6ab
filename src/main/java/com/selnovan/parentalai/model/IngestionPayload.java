/*
 * Carries one incident's user, platform, content type and raw content and image fields for Gson to
 * encode.
 */
package com.selnovan.parentalai.model;

import java.util.UUID;

public class IngestionPayload {
    private UUID userId;
    private String platform;
    private String contentType;
    private String rawContent;
    private String rawImg;

    public IngestionPayload(UUID userId, String platform, String contentType, String rawContent, String rawImg) {
        this.userId = userId;
        this.platform = platform;
        this.contentType = contentType;
        this.rawContent = rawContent;
        this.rawImg = rawImg;
    }

    @Override
    public String toString() {
        // Leaves out rawContent and rawImg, so printing a payload never prints the content itself.
        return "userId=" + userId + ", platform=" + platform + ", contentType=" + contentType;
    }
}

/*
 * Holds the API key, two endpoint strings and a debug flag, set once by the constructor and then
 * exposed only through getters.
 */
package com.selnovan.parentalai.config;

public class ParentalAIConfig {
    private String apiKey;
    private String ingestEndpoint;
    private String authEndpoint;
    private boolean debug;

    /**
     * No argument is checked, so a null key or endpoint is stored as given.
     */
    public ParentalAIConfig(String apiKey, String ingestEndpoint, String authEndpoint, boolean debug) {
        this.apiKey = apiKey;
        this.ingestEndpoint = ingestEndpoint;
        this.authEndpoint = authEndpoint;
        this.debug = debug;
    }

    public String getApiKey() { return apiKey; }
    public String getIngestEndpoint() { return ingestEndpoint; }
    public String getAuthEndpoint() { return authEndpoint; }
    public boolean isDebug() { return debug; }
}

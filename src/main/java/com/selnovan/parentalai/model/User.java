/*
 * Gson fills the id field from a response's id string.
 */
package com.selnovan.parentalai.model;

import java.util.UUID;

public class User {
    private UUID id;

    public UUID getId() { return id; }
}

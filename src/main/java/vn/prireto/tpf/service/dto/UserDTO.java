package vn.prireto.tpf.service.dto;

import java.io.Serializable;

/**
 * The logged-in user: id is its TBDetailUser's id, userId its login user's id, customerId the
 * customer it works for (none for an administrator).
 */
public class UserDTO implements Serializable {

    /**
     * All fields are final and there are no setters, so a UserDTO cannot change after it is built.
     */
    private final Long id;

    private final Long userId;

    /**
     * When null, scan timelines show every after-harvest activity without the per-customer type
     * filter.
     */
    private final Long customerId;

    public UserDTO(Long id, Long userId, Long customerId) {
        this.id = id;
        this.userId = userId;
        this.customerId = customerId;
    }

    public Long getId() {
        return id;
    }

    public Long getUserId() {
        return userId;
    }

    public Long getCustomerId() {
        return customerId;
    }
}

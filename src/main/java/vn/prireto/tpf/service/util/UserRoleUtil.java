/*
 * Access is decided in two steps: a crop id is first resolved to its customer id through the
 * repository, and then the customer check runs. Holding the admin authority grants everything;
 * otherwise the current user's customer id must equal the given one.
 */
package vn.prireto.tpf.service.util;

import org.springframework.security.core.Authentication;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Component;
import vn.prireto.tpf.repository.TBCropRepository;
import vn.prireto.tpf.service.UserService;

/**
 * What the logged-in user may see: an administrator every crop and customer, another user only
 * its own customer and that customer's crops.
 */
@Component
public class UserRoleUtil {

    private static final String ADMIN = "ROLE_ADMIN";

    private final UserService userService;

    private final TBCropRepository tBCropRepository;

    public UserRoleUtil(UserService userService, TBCropRepository tBCropRepository) {
        this.userService = userService;
        this.tBCropRepository = tBCropRepository;
    }

    public boolean currentUserHasPermissionByCropId(Long cropId) {
        // An unknown crop id denies access rather than throwing.
        return tBCropRepository.findById(cropId).map(tBCrop -> currentUserHasPermissionByCustomerId(tBCrop.getTbCustomerId())).orElse(false);
    }

    public boolean currentUserHasPermissionByCustomerId(Long customerId) {
        Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
        // Authorities are compared by exact string, and an admin passes even for a null customer
        // id.
        if (authentication != null && authentication.getAuthorities().stream().map(GrantedAuthority::getAuthority).anyMatch(ADMIN::equals)) {
            return true;
        }
        // A missing current user, or one without a customer, is denied; a user of customer 7
        // asking for customer 7 is allowed.
        return customerId != null && userService.getCurrentUserDTO().map(user -> customerId.equals(user.getCustomerId())).orElse(false);
    }
}

/*
 * Resolves the logged-in user into a UserDTO by reading the Spring Security context and looking up
 * the TBDetailUser whose login equals the authentication name.
 */
package vn.prireto.tpf.service;

import java.util.Optional;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import vn.prireto.tpf.repository.TBDetailUserRepository;
import vn.prireto.tpf.service.dto.UserDTO;

/**
 * Service for the logged-in user.
 */
@Service
@Transactional(readOnly = true)
public class UserService {

    private final TBDetailUserRepository tBDetailUserRepository;

    public UserService(TBDetailUserRepository tBDetailUserRepository) {
        this.tBDetailUserRepository = tBDetailUserRepository;
    }

    /**
     * The logged-in user, through its detail user; empty when nobody is logged in.
     */
    public Optional<UserDTO> getCurrentUserDTO() {
        Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
        // Without this check, getName would be called on null and throw a NullPointerException.
        if (authentication == null) {
            return Optional.empty();
        }
        // An authenticated name with no matching detail user also yields empty; otherwise the DTO
        // takes the detail user's id, its userId and its customer id, in that order.
        return tBDetailUserRepository
            .findOneByLogin(authentication.getName())
            .map(tBDetailUser -> new UserDTO(tBDetailUser.getId(), tBDetailUser.getUserId(), tBDetailUser.getTbCustomerId()));
    }
}

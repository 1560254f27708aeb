/*
 * Maps one row of tb_detail_user, tying a login user to a customer through two plain id columns.
 */
package vn.prireto.tpf.domain;

import java.io.Serializable;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The details of a login user: the customer it works for, none for an administrator.
 */
@Entity
@Table(name = "tb_detail_user")
public class TBDetailUser implements Serializable {

    /**
     * Assigned by the database on insert; TBCodeDetails.modifiedBy refers to it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    /**
     * Holds jhi_user.id; TBDetailUserRepository.findOneByLogin joins on it to find the details of
     * a login.
     */
    private Long userId;

    private Long tbCustomerId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getTbCustomerId() {
        return tbCustomerId;
    }

    public void setTbCustomerId(Long tbCustomerId) {
        this.tbCustomerId = tbCustomerId;
    }
}

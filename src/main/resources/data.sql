-- Logins: admin/admin (ROLE_ADMIN) and user/user (ROLE_USER, customer 1); passwords are BCrypt hashes
insert into jhi_user (id, login, password_hash, authority) values
    (1, 'admin', '$2a$10$unWIRoE5wT3zbxZNPJjD0OMzs5N56ONlyi3VivCZ7r.zrGMxsgS7K', 'ROLE_ADMIN'),
    (2, 'user', '$2a$10$JExfS7xexEAE5tT0wtjinOqmgwjU6sHT9mkpdLKwBpY7PAgPyFBr.', 'ROLE_USER');

insert into tb_customer (id, name) values (1, 'Green Valley Farm'), (2, 'Red River Cooperative');

insert into tb_detail_user (id, user_id, tb_customer_id) values (1, 1, null), (2, 2, 1);

insert into tb_crop_type (id, name) values (1, 'Rice'), (2, 'Coffee');

insert into tb_crop (id, name, tb_crop_type_id, tb_customer_id) values
    (1, 'Rice, spring 2026', 1, 1),
    (2, 'Coffee 2026', 2, 1),
    (3, 'Rice, Red River 2026', 1, 2);

insert into tb_activity_type (id, name, after_harvest) values
    (1, 'Sowing', false),
    (2, 'Fertilizing', false),
    (3, 'Drying', true),
    (4, 'Packing', true),
    (5, 'Shipping', true);

insert into tb_customer_activity_type (tb_customer_id, tb_crop_type_id, activity_type_id) values
    (1, 1, 1), (1, 1, 2), (1, 1, 3), (1, 1, 4),
    (1, 2, 3), (1, 2, 5),
    (2, 1, 1), (2, 1, 3), (2, 1, 4), (2, 1, 5);

insert into tb_activity (crop_id, activity_type_id, description, execute_date) values
    (1, 1, 'Sowed the spring rice', '2026-02-10 07:00:00'),
    (1, 3, 'Dried in the sun for three days', '2026-06-20 08:00:00'),
    (1, 4, 'Packed in 5 kg bags', '2026-06-25 09:00:00'),
    (1, 5, 'Shipped to the Hanoi warehouse', '2026-06-30 10:00:00'),
    (3, 3, 'Dried in the mill', '2026-07-02 08:00:00');

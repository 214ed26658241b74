package com.valritix.spg.user.security;

/**
 * Роли пользователей личного кабинета; имя константы совпадает с кодом в таблице ROLES.
 */
public enum Roles {
    /** пользователь поставщика платежных сервисов */
    ACQUIRER,
    /** администратор ЕПШ */
    ADMIN
}

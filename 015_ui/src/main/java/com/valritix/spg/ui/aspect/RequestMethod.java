package com.valritix.spg.ui.aspect;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Помечает метод контроллера страниц оплаты: RequestMethodException, брошенное из него,
 * показывается плательщику представлением исключения с его сообщением (RequestMethodAspect).
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface RequestMethod {
}

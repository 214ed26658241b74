package com.valritix.spg.ui.aspect;

import com.valritix.spg.ui.exception.RequestMethodException;
import com.valritix.spg.ui.util.MessageInfo;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;
import org.springframework.stereotype.Component;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * Совет для методов, помеченных {@link RequestMethod} (подключается в ui-servlet.xml): ошибка
 * обработки запроса, брошенная как RequestMethodException, не уходит в контейнер, а
 * показывается плательщику - сообщение по ключу исключения кладется в запрос с типом "error",
 * ответом становится представление исключения. Совет стоит снаружи метода, так что
 * транзакция метода к этому моменту уже откачена. Остальные исключения проходят дальше.
 */
@Component
public class RequestMethodAspect implements MethodInterceptor {

    @Resource
    private MessageInfo messageInfo;

    @Override
    public Object invoke(MethodInvocation invocation) throws Throwable {
        try {
            return invocation.proceed();
        } catch (RequestMethodException e) {
            HttpServletRequest request = ((ServletRequestAttributes) RequestContextHolder.currentRequestAttributes()).getRequest();
            messageInfo.addMessage(request, e.getMessageKey(), MessageInfo.TYPE_ERROR);
            return e.getModelAndView();
        }
    }
}

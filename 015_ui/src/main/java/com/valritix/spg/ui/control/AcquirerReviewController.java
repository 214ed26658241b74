/*
 * Serves three JSON endpoints for rating an acquirer on a payment. loadPaymentMethods returns
 * active payment methods as an ordered guid-to-name map with a localized prompt entry first, and
 * loadAcquirers returns the active partners for one method guid as a key-to-short-name map.
 * sendReview checks the posted form, confirms the partner is an acquirer that has not yet been
 * rated for that payment, then updates the partner's rating figures and stores a new Ratings row
 * in one transaction. Errors come back as a JSON array of localized messages, and success comes
 * back as the bare text "success".
 */
package com.valritix.spg.ui.control;

import com.valritix.spg.dbaccess.dao.PartnersDao;
import com.valritix.spg.dbaccess.dao.PaymentMethodsDao;
import com.valritix.spg.dbaccess.dao.RatingsDao;
import com.valritix.spg.dbaccess.model.Partners;
import com.valritix.spg.dbaccess.model.PaymentMethods;
import com.valritix.spg.dbaccess.model.Ratings;
import com.valritix.spg.dbaccess.model.Transactions;
import com.valritix.spg.ui.model.UiReviewForm;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.http.MediaType;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.support.RequestContextUtils;

@Controller
public class AcquirerReviewController {

    private static final Logger LOGGER = LoggerFactory.getLogger(AcquirerReviewController.class);

    /**
     * String.matches needs the whole value to match, so only a single digit 1 to 5 passes; "0",
     * "6", "10" and "3.5" all fail.
     */
    public static final String RATE_PATTERN = "[1-5]";

    //Dao для получения списка методов платежа
    @Autowired
    private PaymentMethodsDao paymentMethodsDao;
    //Dao для получения и обновления партнеров
    @Autowired
    private PartnersDao partnersDao;
    //Компонент для локализации
    @Autowired
    private MessageSource messageSource;
    //Дао для поиска и сохранения оценок поставщиков услуг
    @Autowired
    private RatingsDao ratingsDao;

    //Метод для загрузки доступных способов оплаты в справочник
    @ResponseBody
    @RequestMapping(value = "loadPaymentMethods.json", method = RequestMethod.GET,
            produces = MediaType.APPLICATION_JSON_VALUE + ";charset=UTF-8")
    public String loadPaymentMethods(HttpServletRequest request) {
        Locale locale = RequestContextUtils.getLocale(request);
        List<PaymentMethods> methods = paymentMethodsDao.getAllActive();
        // LinkedHashMap keeps the DAO's order, and the empty key is put first so the JSON opens
        // with the "select a method" prompt.
        Map<String, String> result = new LinkedHashMap<>();
        result.put("", messageSource.getMessage("tip.select.payment.method", null, locale));
        for (PaymentMethods m : methods) {
            result.put(m.getGuid(), m.getName());
        }
        return new Gson().toJson(result);
    }

    //Метод для загрзуки списка поставщиков услуг соответствующего метода платежа
    @ResponseBody
    @RequestMapping(value = "loadAcquirers.json", method = RequestMethod.GET,
            produces = MediaType.APPLICATION_JSON_VALUE + ";charset=UTF-8")
    public String loadAcquirers(@RequestParam("methodGuid") String methodGuid, HttpServletRequest request) {
        // No match gives "{}"; if two partners share a key, the later short name overwrites the
        // earlier one but keeps its position.
        List<Partners> acquires = partnersDao.findActiveByPaymentMethod(methodGuid);
        Map<String, String> result = new LinkedHashMap<>();
        for (Partners p : acquires) {
            result.put(p.getPartnersKey(), p.getShortName());
        }
        return new Gson().toJson(result);
    }

    //Метод для отправки оценки поставщика услуг
    @ResponseBody
    @RequestMapping(value = "sendReview.json", method = RequestMethod.POST,
            produces = MediaType.APPLICATION_JSON_VALUE + ";charset=UTF-8")
    @Transactional(rollbackFor = Exception.class)
    public String sendReview(@ModelAttribute("reviewForm") UiReviewForm reviewForm, HttpServletRequest request) {
        String paymentUUID = reviewForm.getPaymentUuid();
        String acquirerId = reviewForm.getReviewAcquires();
        List<String> errors = new ArrayList<>();
        Locale locale = RequestContextUtils.getLocale(request);
        // All three fields must be non-blank, or a single "field.required" message is returned
        // through the final return.
        if (StringUtils.isBlank(acquirerId) || StringUtils.isBlank(reviewForm.getReviewRate()) ||
                StringUtils.isBlank(paymentUUID)) {
            errors.add(messageSource.getMessage("field.required", null, locale));
            LOGGER.error("Не все поля заполнены");
        }
        else {
            Partners acquirer = partnersDao.getById(acquirerId);
            // An unknown id or a partner that is not an acquirer returns early, before any rating
            // is looked up or written.
            if (acquirer == null || !acquirer.isAcquirer()) {
                errors.add(messageSource.getMessage("review.wrong.acquirer", null, locale));
                LOGGER.error("Партнер не является поставщиком услуг");
                return new Gson().toJson(errors);
            }
            // At most one rating is allowed per partner and payment pair, and a second attempt is
            // refused.
            Ratings rating = ratingsDao.getByPartnerAndTx(acquirerId, paymentUUID);
            if (rating != null) {
                errors.add(messageSource.getMessage("review.wrong.rating.duplicate", null, locale));
                LOGGER.error("Для платежных реквизитов с идентификатором '{}' и ПСС с идентификатором '{}' " +
                        "Ранее оценка уже была выставлена.", paymentUUID, acquirerId);
                return new Gson().toJson(errors);
            }

            // The rating shares one timestamp with the partner's rating date and low-rate date, so
            // all three stay equal.
            rating = new Ratings();
            rating.assignGuid();
            Date date = new Date();
            rating.setInsertDate(date);
            rating.setRatingText("not_required");
            rating.setPartners(acquirer);
            rating.setTransactions(new Transactions(paymentUUID));
            String rate = reviewForm.getReviewRate();
            // Blankness was already ruled out above, so only the pattern decides here; "3.5" takes
            // the else branch before the partner is touched.
            if (StringUtils.isNotBlank(rate) && rate.matches(RATE_PATTERN)) {
                rating.setRating(new Byte(rate));
                acquirer.setRatingDate(date);
                acquirer.increaseRating();
                // Every valid rate calls increaseRating, but only rates 2 to 5 are passed to
                // addRating; for example "4" adds 4, while "1" adds nothing and instead records
                // lowRateLastDate.
                if (!"1".equals(rate)) {
                    acquirer.addRating(new BigDecimal(rate));
                }
                if ("1".equals(rate)) {
                    acquirer.setLowRateLastDate(date);
                }
                // The partner update runs before the rating is saved, and because the method rolls
                // back on any Exception, a failed save also undoes this update.
                partnersDao.update(acquirer);
            } else {
                errors.add(messageSource.getMessage("review.wrong.rating", null, locale));
                return new Gson().toJson(errors);
            }
            ratingsDao.save(rating);
            // Success is plain text rather than JSON, so callers tell the outcome apart by this
            // exact string.
            return "success";
        }
        // Only the blank-field branch reaches this line, and it returns that single message.
        return new Gson().toJson(errors);
    }



}

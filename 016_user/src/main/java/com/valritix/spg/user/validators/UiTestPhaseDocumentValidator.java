/*
 * Validates a test phase document: the name is required, but the file is optional and only its
 * size is limited. It reuses the support document message codes.
 */
package com.valritix.spg.user.validators;

import com.valritix.spg.user.model.ui.UiTestPhaseDocument;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Component;
import org.springframework.validation.Errors;
import org.springframework.validation.Validator;
import org.springframework.web.multipart.MultipartFile;

@Component
public class UiTestPhaseDocumentValidator extends ValidatorBase implements Validator {

    /**
     * 104,857,600 bytes; the message receives 100, the limit in MiB.
     */
    public static final int DOC_MAX_FILE_SIZE = 100 * 1024 * 1024;

    @Override
    public boolean supports(Class<?> clazz) {
        return UiTestPhaseDocument.class.equals(clazz);
    }

    @Override
    public void validate(Object target, Errors errors) {
        UiTestPhaseDocument doc = (UiTestPhaseDocument) target;

        if (StringUtils.isEmpty(doc.getName())) {
            rejectRequiredField(errors, "name", "spg.page.documents.support.name");
        }
        MultipartFile docFile = doc.getDocumentFile();
        // A missing or empty file adds no error here, unlike in the support document validator.
        if (docFile != null && !docFile.isEmpty() && docFile.getSize() > DOC_MAX_FILE_SIZE) {
            errors.rejectValue("documentFile", "spg.page.documents.support.file.too.big",
                    new Object[]{DOC_MAX_FILE_SIZE / 1024 / 1024}, "");
        }
    }
}

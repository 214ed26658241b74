/*
 * Validates a support document upload: a name and a non-empty file are both required, and the file
 * must not exceed the size limit.
 */
package com.valritix.spg.user.validators;

import com.valritix.spg.user.model.ui.UiSupportDocument;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Component;
import org.springframework.validation.Errors;
import org.springframework.validation.Validator;
import org.springframework.web.multipart.MultipartFile;

@Component
public class UiSupportDocumentValidator extends ValidatorBase implements Validator {

    /**
     * This is 100 MiB, or 104,857,600 bytes; a file of exactly this size passes, because the check
     * is strictly greater-than.
     */
    public static final int DOC_MAX_FILE_SIZE = 100 * 1024 * 1024;

    @Override
    public boolean supports(Class<?> clazz) {
        return UiSupportDocument.class.equals(clazz);
    }

    @Override
    public void validate(Object target, Errors errors) {
        UiSupportDocument doc = (UiSupportDocument) target;

        // isEmpty catches only null or "", so a name made of spaces passes.
        if (StringUtils.isEmpty(doc.getName())) {
            rejectRequiredField(errors, "name", "spg.page.documents.support.name");
        }
        MultipartFile docFile = doc.getDocumentFile();
        if (docFile == null || docFile.isEmpty()) {
            rejectRequiredField(errors, "documentFile", "spg.page.documents.support.file");
        } else {
            // The message argument is the limit in MiB, 100, and the default message is empty.
            if (docFile.getSize() > DOC_MAX_FILE_SIZE)
                errors.rejectValue("documentFile", "spg.page.documents.support.file.too.big",
                        new Object[]{DOC_MAX_FILE_SIZE / 1024 / 1024}, "");
        }
    }
}

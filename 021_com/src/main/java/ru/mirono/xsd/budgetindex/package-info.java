/**
 * Namespace of the budget index type.
 */
@XmlSchema(namespace = "http://mirono.ru/xsd/BudgetIndex")
package ru.mirono.xsd.budgetindex;

import javax.xml.bind.annotation.XmlSchema;

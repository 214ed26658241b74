-- Reference data of the gateway. Applied at every context start after the schema update
-- (spg-dao.xml); each statement leaves rows that exist untouched, so it can run any number of
-- times. The rows of the single services follow in sections of their own.

-- Payment statuses
INSERT INTO tx_statuses (code, name) VALUES
    ('REGS', 'Зарегистрирован'),
    ('POST', 'Передан поставщику платежных сервисов'),
    ('PROC', 'Принят к обработке'),
    ('APRP', 'Исполнен поставщиком платежных сервисов'),
    ('APRI', 'Зачислен'),
    ('DECL', 'Отклонен')
ON CONFLICT DO NOTHING;

-- Delivery statuses of confirmations to portals and aggregators
INSERT INTO tx_confirm_send_statuses (code, name) VALUES
    ('NEW', 'Новое'),
    ('POST', 'Отправлено, получатель ответил ошибкой'),
    ('PSOK', 'Доставлено'),
    ('DECL', 'Ошибка отправки'),
    ('NREQ', 'Отправка не требуется')
ON CONFLICT DO NOTHING;

-- Statuses of requests for undelivered confirmations
INSERT INTO undelivered_request_statuses (code, name) VALUES
    ('NEW', 'Новое'),
    ('FINISHED', 'Обработано'),
    ('ERROR', 'Ошибка обработки')
ON CONFLICT DO NOTHING;

-- Partner types
INSERT INTO partner_types (code, name) VALUES
    ('ACQR', 'Поставщик платежных сервисов'),
    ('PORT', 'Портал'),
    ('AGGR', 'Агрегатор начислений и предложений услуг'),
    ('NTFS', 'Система информирования плательщиков')
ON CONFLICT DO NOTHING;

-- Cabinet roles
INSERT INTO roles (code, name) VALUES
    ('ACQUIRER', 'Поставщик платежных сервисов'),
    ('ADMIN', 'Администратор')
ON CONFLICT DO NOTHING;

-- Partner testing: phases (children point to their parent), partner and result statuses
INSERT INTO test_phases (code, name, order_number, parent_code) VALUES
    ('02', 'Уточнение комиссии', 10, NULL),
    ('03', 'Успешный платеж', 20, NULL),
    ('04', 'Отклоненный платеж', 30, NULL),
    ('06', 'Проверка статуса отклоненного платежа', 60, NULL)
ON CONFLICT DO NOTHING;
INSERT INTO test_phases (code, name, order_number, parent_code) VALUES
    ('0301', 'Регистрация платежа', 21, '03'),
    ('0302', 'Подтверждение приема платежа к обработке (PROC)', 22, '03'),
    ('0303', 'Подтверждение исполнения платежа (APRP)', 23, '03'),
    ('0401', 'Регистрация платежа', 31, '04'),
    ('0402', 'Подтверждение приема платежа к обработке (PROC)', 32, '04'),
    ('0403', 'Отклонение платежа (DECL)', 33, '04')
ON CONFLICT DO NOTHING;

INSERT INTO partner_test_statuses (code, name) VALUES
    ('NOT_STARTED', 'Тестирование не начато'),
    ('COMPLETED', 'Тестирование завершено')
ON CONFLICT DO NOTHING;

INSERT INTO test_result_statuses (code, name) VALUES
    ('NOT_STARTED', 'Не выполнено'),
    ('COMPLETED', 'Выполнено успешно'),
    ('ERROR', 'Ошибка')
ON CONFLICT DO NOTHING;

-- Commission kinds, payer contact kinds (= ContactCode), kinds of stored requests
INSERT INTO commission_types (code, name) VALUES
    ('FIXED_AMOUNT', 'Фиксированная сумма'),
    ('FIXED_PERCENT', 'Процент от суммы платежа'),
    ('MIN_MAX', 'Процент с минимальной и максимальной суммой')
ON CONFLICT DO NOTHING;

INSERT INTO payer_contact_kinds (code, name) VALUES
    ('PHONE_NUMBER', 'Номер телефона'),
    ('MAIL', 'Адрес электронной почты')
ON CONFLICT DO NOTHING;

INSERT INTO request_types (code, name) VALUES
    ('CONFIRM_PAYMENT', 'Подтверждение платежа'),
    ('RECEIVE_COMMISSION', 'Получение комиссии')
ON CONFLICT DO NOTHING;

-- Result and fault texts of the merchant service
INSERT INTO messages (code, name, text) VALUES
    (0, 'SUCCESS', 'Запрос успешно обработан'),
    (40004, 'SYSTEM_ERROR', 'Системная ошибка при обработке запроса'),
    (40005, 'DUPLICATE_REQUEST', 'Запрос с таким идентификатором уже был обработан'),
    (40006, 'PARTNER_NOT_FOUND', 'Отправитель запроса не зарегистрирован'),
    (40007, 'PARTNER_NOT_ACQUIRER', 'Отправитель запроса не является поставщиком платежных сервисов'),
    (40008, 'WRONG_RECIPIENT', 'Получателем запроса может быть только ЕПШ'),
    (40009, 'INITIATOR_NOT_FOUND', 'Инициатор запроса не найден'),
    (40010, 'PARTNER_NOT_ACTIVE', 'Отправитель запроса заблокирован'),
    (40011, 'SPG_NOT_ACTIVE', 'ЕПШ временно недоступен'),
    (40012, 'INITIATOR_NOT_ACTIVE', 'Инициатор запроса заблокирован'),
    (40013, 'INITIATOR_NOT_AGGREGATOR', 'Инициатор запроса не является агрегатором начислений и предложений услуг'),
    (40014, 'PAYMENT_NOT_FOUND', 'Платеж не найден'),
    (40015, 'INCOME_CONFIRM_NOT_PRESENT', 'Для статуса APRI требуется подтверждение зачисления'),
    (40016, 'PAYMENT_CONFIRM_NOT_PRESENT', 'Для статуса APRP требуется подтверждение платежа'),
    (40017, 'WRONG_STATUS', 'Статусы REGS и POST устанавливаются только ЕПШ'),
    (40018, 'WRONG_STATUS_SEQUENCE', 'После статусов APRI, APRP и DECL статус PROC недопустим'),
    (40020, 'TEST_PHASE_NOT_DEFINED', 'Не удалось определить стадию тестирования'),
    (40021, 'TEST_PHASE_NOT_ALLOWED', 'Предыдущие стадии тестирования не завершены'),
    (40022, 'WRONG_OKTMO', 'Некорректный код ОКТМО'),
    (90001, 'SYSTEM_FAULT', 'Системная ошибка'),
    (90002, 'VALIDATION_FAULT', 'Запрос не прошел проверку')
ON CONFLICT DO NOTHING;

-- Fault texts of the report service
INSERT INTO rp_rep_errors (code, name, text) VALUES
    (90002, 'VALIDATION_FAULT', 'Запрос не прошел проверку'),
    (90004, 'SOAP_FAULT', 'Запрос должен содержать ровно один SOAP Envelope')
ON CONFLICT DO NOTHING;

-- Settings the services read (addresses of the runtime layout on 127.0.0.1)
INSERT INTO system_properties (code, value) VALUES
    ('spg.test.phases.on', 'true'),
    ('spg.merchant.ui.page.prefix.payment.status', 'http://127.0.0.1:8080/ui/payment-status.html?paymentUUID='),
    ('spg.web.recieve.commission.timeout', '30000'),
    ('spg.web.recieve.commission.time.limit', '60000'),
    ('spg.admin.config.directory.prefix', ''),
    ('spg.test.phases.documents.url.prefix', 'http://127.0.0.1:8080/user/documents/'),
    ('spg.rnip.transfer.message.type.sender.code', 'SPG001001'),
    ('spg.rnip.transfer.message.type.sender.name', 'ЕПШ'),
    ('spg.rnip.transfer.message.type.recipient.code', 'RNIP01001'),
    ('spg.rnip.transfer.message.type.recipient.name', 'РНиП'),
    ('spg.rnip.transfer.message.type.service.name', 'GISGMP'),
    ('spg.rnip.transfer.message.type.type.code', 'GFNC'),
    ('spg.rnip.transfer.message.type.status', 'REQUEST'),
    ('spg.rnip.transfer.message.type.exchange.type', '2')
ON CONFLICT DO NOTHING;

-- The gateway itself (its own merchant endpoint) and the aggregator RNIP
INSERT INTO partners (partners_key, name, short_name, active, service_endpoint_url, partner_types_id) VALUES
    ('SPG', 'Единый платежный шлюз', 'ЕПШ', TRUE, 'http://127.0.0.1:8080/merchant/services/MerchantService', NULL),
    ('RNIP', 'Реестр начислений и платежей ГИС ГМП', 'РНиП', TRUE, 'http://127.0.0.1:8090/rnip', 'AGGR')
ON CONFLICT DO NOTHING;

-- Acquirer test service: SPG's own test acquirer (008_service at /acquirer), in a
-- payment method of its own so the payment pages list it. Protocol DEFAULT: the payment pages
-- send it payments through the default processor and ask it for the payment status.
INSERT INTO payment_methods (guid, name, active, weight) VALUES
    ('TEST', 'Тестовый способ оплаты', TRUE, 10)
ON CONFLICT DO NOTHING;

INSERT INTO partners (partners_key, name, short_name, active, weight, service_endpoint_url, protocol, partner_types_id, payment_methods_id) VALUES
    ('TEST_ACQUIRER', 'Тестовый поставщик платежных сервисов', 'Тестовый ППС', TRUE, 10,
     'http://127.0.0.1:8080/acquirer/services/AcquirerService', 'DEFAULT', 'ACQR', 'TEST')
ON CONFLICT DO NOTHING;

-- Report service: kinds of stored requests, parameter value types and kinds, result and
-- error texts, and the reports the report engine produces (with their parameters; all are required)
INSERT INTO rp_request_types (code, name) VALUES
    ('GET_REPORT_LIST', 'Запрос списка отчетов'),
    ('GET_REPORT', 'Запрос отчета')
ON CONFLICT DO NOTHING;

INSERT INTO rp_rpr_types (code, name) VALUES
    ('DATE', 'Дата'),
    ('NUMBER', 'Число'),
    ('STRING', 'Строка'),
    ('BOOLEAN', 'Логическое значение')
ON CONFLICT DO NOTHING;

INSERT INTO rp_rpr_interval (code, name) VALUES
    ('SINGLE', 'Одно значение'),
    ('INTERVAL', 'Интервал'),
    ('ARRAY', 'Список значений')
ON CONFLICT DO NOTHING;

INSERT INTO rp_rep_errors (code, name, text) VALUES
    (0, 'SUCCESS', 'Запрос успешно обработан'),
    (50001, 'SYSTEM_ERROR', 'Системная ошибка при обработке запроса'),
    (50002, 'DUPLICATE_REQUEST', 'Запрос с таким идентификатором уже был обработан'),
    (50003, 'REPORT_NOT_FOUND', 'Отчет не найден'),
    (50004, 'REPORT_NOT_ACTIVE', 'Отчет недоступен'),
    (50005, 'PARAMETER_NOT_FOUND', 'У отчета нет параметра с таким именем'),
    (50006, 'PARAMETER_MISSING', 'Не задан обязательный параметр отчета'),
    (50007, 'PARAMETER_WRONG_TYPE', 'Значение параметра не соответствует его типу'),
    (90001, 'SYSTEM_FAULT', 'Системная ошибка')
ON CONFLICT DO NOTHING;

INSERT INTO rp_reports (guid, name, description, is_active, insert_date) VALUES
    ('5a0c6f1e-8d3b-4b7a-9c21-3e7f0a1b2c01', 'Платежи за период', 'Платежи, зарегистрированные за период, в заданных статусах', TRUE, '2024-01-01 00:00:01'),
    ('5a0c6f1e-8d3b-4b7a-9c21-3e7f0a1b2c02', 'Партнеры по типу', 'Партнеры ЕПШ заданного типа', TRUE, '2024-01-01 00:00:02'),
    ('5a0c6f1e-8d3b-4b7a-9c21-3e7f0a1b2c03', 'Платежи по сумме', 'Платежи с суммой (в рублях) в заданном интервале', TRUE, '2024-01-01 00:00:03')
ON CONFLICT DO NOTHING;

INSERT INTO rp_rep_parameters (guid, name, description, rp_reports_id, rp_rpr_types_id, rp_rpr_interval_id) VALUES
    ('5a0c6f1e-8d3b-4b7a-9c21-3e7f0a1b2d11', 'period', 'Период регистрации платежа', '5a0c6f1e-8d3b-4b7a-9c21-3e7f0a1b2c01', 'DATE', 'INTERVAL'),
    ('5a0c6f1e-8d3b-4b7a-9c21-3e7f0a1b2d12', 'status', 'Статусы платежа (REGS, POST, PROC, APRP, APRI, DECL)', '5a0c6f1e-8d3b-4b7a-9c21-3e7f0a1b2c01', 'STRING', 'ARRAY'),
    ('5a0c6f1e-8d3b-4b7a-9c21-3e7f0a1b2d21', 'partnerType', 'Тип партнера (ACQR, PORT, AGGR, NTFS)', '5a0c6f1e-8d3b-4b7a-9c21-3e7f0a1b2c02', 'STRING', 'SINGLE'),
    ('5a0c6f1e-8d3b-4b7a-9c21-3e7f0a1b2d22', 'active', 'Только активные (true) или только заблокированные (false)', '5a0c6f1e-8d3b-4b7a-9c21-3e7f0a1b2c02', 'BOOLEAN', 'SINGLE'),
    ('5a0c6f1e-8d3b-4b7a-9c21-3e7f0a1b2d31', 'amount', 'Сумма платежа, руб.', '5a0c6f1e-8d3b-4b7a-9c21-3e7f0a1b2c03', 'NUMBER', 'INTERVAL')
ON CONFLICT DO NOTHING;

-- Partner cabinet (016_user at /user): its users (passwords stored with BCrypt; the
-- plain ones are in README), the acquirer under test with one result per test phase, the
-- documents of the phases and a support document (files in 016_user's webapp/documents).
-- The acquirer under test points at the test acquirer (008) and is in no payment method, so the
-- payment pages do not offer it. A database seeded while TEST_ACQUIRER was the one under test
-- is brought to the same state once, before the acquirer under test exists.
UPDATE system_properties SET value = 'true'
WHERE code = 'spg.test.phases.on' AND NOT EXISTS (SELECT 1 FROM partners WHERE partners_key = 'ACQUIRER_UNDER_TEST');

UPDATE partners SET partner_test_statuses_id = NULL
WHERE partners_key = 'TEST_ACQUIRER' AND NOT EXISTS (SELECT 1 FROM partners WHERE partners_key = 'ACQUIRER_UNDER_TEST');

DELETE FROM partner_test_results
WHERE partners_id = 'TEST_ACQUIRER' AND NOT EXISTS (SELECT 1 FROM partners WHERE partners_key = 'ACQUIRER_UNDER_TEST');

INSERT INTO partners (partners_key, name, short_name, active, service_endpoint_url, partner_types_id, partner_test_statuses_id) VALUES
    ('ACQUIRER_UNDER_TEST', 'Поставщик платежных сервисов на тестировании', 'ППС на тестировании', TRUE,
     'http://127.0.0.1:8080/acquirer/services/AcquirerService', 'ACQR', 'NOT_STARTED')
ON CONFLICT DO NOTHING;

INSERT INTO users (guid, login, password, first_name, last_name, active, login_attempts, insert_date, roles_id, partners_id) VALUES
    ('00000000-0000-0000-0000-000000000001', 'admin', '$2a$10$WpTO/bRlQxV9OhbArtyD6eVWQJQs0NNxdPMpySq2sVB9PlYeBMKHW',
     'Администратор', 'ЕПШ', TRUE, 0, now(), 'ADMIN', NULL),
    ('00000000-0000-0000-0000-000000000002', 'acquirer', '$2a$10$/mKp3EcSKqv2bTOPpoFCyetPr4Y9poeyBg1Sc9xg1Zs4AbyETR0gi',
     'Тестовый ППС', 'Тестовый ППС', TRUE, 0, now(), 'ACQUIRER', 'ACQUIRER_UNDER_TEST')
ON CONFLICT DO NOTHING;

UPDATE users SET partners_id = 'ACQUIRER_UNDER_TEST' WHERE login = 'acquirer' AND partners_id = 'TEST_ACQUIRER';

INSERT INTO partner_test_results (guid, partners_id, test_phases_id, test_result_statuses_id)
SELECT 'ACQUIRER_UNDER_TEST-' || code, 'ACQUIRER_UNDER_TEST', code, 'NOT_STARTED' FROM test_phases
ON CONFLICT DO NOTHING;

UPDATE test_phases SET file_name = 'phase-' || code || '.txt'
WHERE parent_code IS NULL AND file_name IS NULL;

INSERT INTO support_documents (guid, name, file_name, order_number) VALUES
    ('00000000-0000-0000-0000-000000000101', 'Порядок тестирования поставщика платежных сервисов', 'spg-testing.txt', 0)
ON CONFLICT DO NOTHING;

-- ===== Merchant service (011_merchant) =====
-- Kinds of the requests its other operations store
INSERT INTO request_types (code, name) VALUES
    ('REGISTER_PAYMENT', 'Регистрация платежа'),
    ('CHECK_PAYMENT_STATUS', 'Проверка статуса платежа'),
    ('REGISTER_COMMISSION', 'Регистрация комиссии'),
    ('GET_DEAD_PAYMENTS', 'Запрос недоставленных подтверждений')
ON CONFLICT DO NOTHING;

-- Result texts of the errors of those operations
INSERT INTO messages (code, name, text) VALUES
    (40001, 'PARTNER_NOT_PORTAL', 'Отправитель запроса не является порталом'),
    (40002, 'DUPLICATE_PAYMENT', 'Платеж с таким paymentUUID уже зарегистрирован'),
    (40003, 'NOTIFICATION_SYSTEM_NOT_FOUND', 'Система информирования плательщиков не найдена'),
    (40019, 'UNDELIVERED_REQUEST_EXISTS', 'Предыдущий запрос недоставленных подтверждений еще не обработан'),
    (40023, 'PARTNER_NOT_PORTAL_OR_AGGREGATOR', 'Отправитель запроса не является порталом или агрегатором')
ON CONFLICT DO NOTHING;

-- The payment page of a registered payment: the prefix followed by its paymentUUID
INSERT INTO system_properties (code, value) VALUES
    ('spg.merchant.ui.page.prefix.payment.start', 'http://127.0.0.1:8080/ui/payment-start.html?paymentUUID=')
ON CONFLICT DO NOTHING;

-- A portal and a notification system: the stand-ins of stubs/
INSERT INTO partners (partners_key, name, short_name, active, service_endpoint_url, partner_types_id) VALUES
    ('TEST_PORTAL', 'Тестовый портал', 'Тестовый портал', TRUE, 'http://127.0.0.1:8090/sp', 'PORT'),
    ('TEST_NOTIFICATION', 'Тестовая система информирования плательщиков', 'Тестовая ИС РУ', TRUE,
     'http://127.0.0.1:8090/notification', 'NTFS')
ON CONFLICT DO NOTHING;

-- Payment pages: one acquirer for each bank protocol of the payment processors, in
-- a payment method of their own, pointing at the bank stand-ins of stubs/ (SOAP on 8090, pages
-- on 8091). Alfa-Bank and Bank of Moscow are offered only for payments whose client has bank
-- settings: external_protocol_settings is keyed by the MD5 of the payment's clientId, here of
-- 'SPG_TEST_CLIENT'. The Alfa-Bank login and password and the Bank of Moscow MAC key are the
-- ones the stand-ins expect. e-Moscow's address carries the stand-in's settings (where SPG's
-- pages are and SPG's key for it) in its query, which the processor extends.
INSERT INTO payment_methods (guid, name, active, weight) VALUES
    ('BANKS', 'Оплата через банк', TRUE, 5)
ON CONFLICT DO NOTHING;

INSERT INTO partner_bank_settings (guid, bik, name, corr_account) VALUES
    ('ALFABANK', '044525901', 'Альфа-Банк (тестовый)', '30101810200000000901'),
    ('BANKMOSCOW', '044525902', 'Банк Москвы (тестовый)', '30101810500000000902'),
    ('EMOSCOW', '044525903', 'Расчетный банк Электронной Москвы (тестовый)', '30101810800000000903')
ON CONFLICT DO NOTHING;

INSERT INTO partners (partners_key, name, short_name, active, weight, service_endpoint_url, protocol, partner_types_id, payment_methods_id, partner_bank_settings_id) VALUES
    ('ALFABANK', 'Альфа-Банк', 'Альфа-Банк', TRUE, 30,
     'http://127.0.0.1:8090/alfa', 'ALFABANK', 'ACQR', 'BANKS', 'ALFABANK'),
    ('BANKMOSCOW', 'Банк Москвы', 'Банк Москвы', TRUE, 20,
     'http://127.0.0.1:8091/bankmoscow/pay', 'BANKMOSCOW', 'ACQR', 'BANKS', 'BANKMOSCOW'),
    ('EMOSCOW', 'Электронная Москва', 'Электронная Москва', TRUE, 10,
     'http://127.0.0.1:8091/emoscow/pay?spg=http://127.0.0.1:8080/ui&partner=EMOSCOW', 'RURU', 'ACQR', 'BANKS', 'EMOSCOW')
ON CONFLICT DO NOTHING;

INSERT INTO external_protocol_settings (client_md5, alfa_bank_login, alfa_bank_password, bm_mac_key, bm_client_terminal, bm_client_id, bm_client_name) VALUES
    ('0cafcb11d97711e96f07bd2281a38a37', 'spg-test', 'spg-test-password',
     '0F4857270557F3CFB604822E776D25F769934375', '79036777', '790367686219999', 'ЕПШ')
ON CONFLICT DO NOTHING;

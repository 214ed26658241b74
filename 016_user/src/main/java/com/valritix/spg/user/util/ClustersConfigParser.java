package com.valritix.spg.user.util;

import com.valritix.spg.dbaccess.dao.SystemPropertiesDao;

import java.io.InputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.servlet.http.HttpServletRequest;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Парсинг файла с информацией о кластерах СПГ. 
 */
@Component
public class ClustersConfigParser {
	
	private final static Logger LOGGER = LoggerFactory.getLogger(ClustersConfigParser.class);

    @Autowired
    private SystemPropertiesDao systemPropertiesDao;
    
    @Value("${cluster.file.name}")
    private String clustersConfig;
    
    private String spgAdminConfigDirectoryPrefix;
    
    /**
     * The directory prefix is read once at startup, so a change to the property takes effect only
     * after a restart.
     */
    @Transactional
    @PostConstruct
    public void init(){
    	spgAdminConfigDirectoryPrefix = systemPropertiesDao.getById("spg.admin.config.directory.prefix").getValue();
    }

	
	/**
	 * Парсит файл для получения информации о кластерах СПГ
	 * 
	 * @param request
	 * @return лист путей для доступа к файлам на нодах кластера
	 */
	public List<String> parse(HttpServletRequest request) {

		// Never returns null. On any failure the exception is logged and no path is returned, so
		// the caller reports the configuration error instead of skipping nodes.
		List<String> clusters = new ArrayList<String>();
		
		try {
			// Prefix and file name are joined as they are and loaded as a classpath resource, not
			// as a file system path.
			String configClusterFile = spgAdminConfigDirectoryPrefix
					+ clustersConfig;
			LOGGER.error("Обработка конфигурационного файла {}", configClusterFile);

			InputStream configInputStream = null;
			try {
				configInputStream = Thread.currentThread()
						.getContextClassLoader()
						.getResourceAsStream(configClusterFile);

				if (configInputStream == null) {
					LOGGER.error("Конфигурационный файл '{}' не найден",
							configClusterFile);
					throw new RuntimeException(
							"Конфигурационный файл не найден");
				}

				DocumentBuilderFactory dbFactory = DocumentBuilderFactory
						.newInstance();
				// внешние сущности не загружаются
				dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				dbFactory.setXIncludeAware(false);
				dbFactory.setExpandEntityReferences(false);
				DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
				Document document = dBuilder.parse(configInputStream);

				// The document is serialized only so it can be logged. Parsing works on the DOM
				// directly.
				Transformer transformer = TransformerFactory.newInstance()
						.newTransformer();
				transformer.setOutputProperty(OutputKeys.INDENT, "yes");
				StreamResult result = new StreamResult(new StringWriter());
				DOMSource source = new DOMSource(document);
				transformer.transform(source, result);
				String xmlString = result.getWriter().toString();

				LOGGER.error("Конфигурационный файл {}", xmlString);

				// Every cluster element at any depth counts, in document order. That order decides
				// which node uploadFile writes first.
				NodeList nList = document.getElementsByTagName("cluster");

				LOGGER.error("Найдена {} кластеров", nList.getLength());

				for (int i = 0; i < nList.getLength(); i++) {

					Node nNode = nList.item(i);
					// An element without a path attribute throws here. The outer catch then ends
					// the loop and drops the paths found so far.
					String clusterPath = nNode.getAttributes()
							.getNamedItem("path").getNodeValue();

					LOGGER.error("Нод кластера {}", clusterPath);
					clusters.add(clusterPath);
				}
			} finally {
				IOUtils.closeQuietly(configInputStream);
			}
		} catch (Exception e) {
			LOGGER.error(
					"Ошибка при разборе файла размещения кластеров.", e);
			clusters.clear();
		}
		return clusters;
	}
}

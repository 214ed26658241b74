package com.valritix.spg.user.util;

import com.valritix.spg.user.exception.RequestMethodException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.servlet.ModelAndView;

/**
 * Copies one uploaded file to the same relative path under every cluster node directory that
 * ClustersConfigParser returns.
 */
@Component
public class ClusterFileUploader {

	private static final Logger LOGGER = LoggerFactory.getLogger(ClusterFileUploader.class);

	@Autowired
	private ClustersConfigParser clustersConfigParser;

	/**
	 * Загрузка файла на все ноды кластера, пути берутся из конфигурационного файла кластеров
	 * 
	 * @param filePath
	 *            путь к файлу
	 * @param file
	 *            файл
	 * @param request
	 */
	public boolean uploadFile(String filePath, MultipartFile file, HttpServletRequest request) {

		// An empty list means either no cluster element or a failed config parse. Both are
		// reported as a configuration error.
		List<String> clusterPaths = clustersConfigParser.parse(request);

		if (CollectionUtils.isEmpty(clusterPaths)) {
			throw new RequestMethodException(new ModelAndView("index"), "error.wrong.cluster.configuration");
		}

		// Counts the nodes written before any IOException. The first exception ends the loop, so
		// later nodes are skipped, and true is returned only if every node got the file.
		int successfullyUploaded = 0;
		try {
			File prevFile = null;
			for (int i = 0; i < clusterPaths.size(); i++) {
				String clusterPath = clusterPaths.get(i);
				File cluster = resolveClusterFile(clusterPath, filePath);
				// A MultipartFile may be transferred only once, so the other nodes copy from the
				// first node's file.
				if (i == 0) {
					file.transferTo(cluster);
					prevFile = cluster;
				} else {
					FileUtils.copyFile(prevFile, cluster);
				}
				successfullyUploaded++;
			}
		} catch (IOException e) {
			LOGGER.error("Файл не может быть загружен на нод кластера", e);
		}
		if (successfullyUploaded == clusterPaths.size()) {
			return true;
		}
		return false;
	}
	
	/**
	 * Загрузка файла на все ноды кластера, пути берутся из конфигурационного файла кластеров
	 *если файл существует то  переписываем содержимое файла на прежним путем
	 * 
	 * @param filePath
	 *            путь к файлу
	 * @param file
	 *            файл
	 * @param request
	 */
	public boolean overrideFile(String filePath, MultipartFile file, HttpServletRequest request) {

		List<String> clusterPaths = clustersConfigParser.parse(request);

		if (CollectionUtils.isEmpty(clusterPaths)) {
			throw new RequestMethodException(new ModelAndView("index"), "error.wrong.cluster.configuration");
		}

		int successfullyUploaded = 0;
		try {
			for (String clusterPath : clusterPaths) {
				File cluster = resolveClusterFile(clusterPath, filePath);
				// With append set to false an existing file is truncated, so its content is
				// replaced at the same path.
				FileOutputStream outputStream = new FileOutputStream(cluster, false); 
				try {
					outputStream.write(file.getBytes());
					outputStream.flush();
				} finally {
					IOUtils.closeQuietly(outputStream);
				}
				successfullyUploaded++;
			}
		} catch (IOException e) {
			LOGGER.error("Файл не может быть загружен на нод кластера", e);
		}
		if (successfullyUploaded == clusterPaths.size()) {
			return true;
		}
		return false;
	}

	/**
	 * The two paths are joined by plain concatenation, so filePath must start with a separator:
	 * "/srv/n1" + "x" gives "/srv/n1x", which fails the check. Paths that leave the node directory
	 * are rejected: "/srv/n1" + "/../n2/f" resolves to "/srv/n2/f". Path.startsWith compares whole
	 * names, so "/srv/n10" does not count as being under "/srv/n1".
	 */
	private static File resolveClusterFile(String clusterPath, String filePath) throws IOException {
		File cluster = new File(clusterPath + filePath);
		File base = new File(clusterPath).getCanonicalFile();
		if (!cluster.getCanonicalFile().toPath().startsWith(base.toPath())) {
			throw new IOException("Путь к файлу выходит за пределы каталога нода кластера: " + filePath);
		}
		return cluster;
	}
}

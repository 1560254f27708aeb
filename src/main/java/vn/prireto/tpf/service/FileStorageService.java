package vn.prireto.tpf.service;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.core.io.FileSystemResource;
import org.springframework.core.io.Resource;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;
import org.springframework.web.multipart.MultipartFile;
import vn.prireto.tpf.web.rest.util.RandomStringUtil;

/**
 * Stores uploaded files under the upload folder of the configuration, one sub-folder per kind.
 */
@Service
public class FileStorageService {

    private final Path fileStorageLocation;

    public FileStorageService(@Value("${application.upload-dir}") String uploadDir) {
        // Made absolute and normalized once, so every resolve starts from the same base.
        this.fileStorageLocation = Paths.get(uploadDir).toAbsolutePath().normalize();
    }

    /**
     * Stores the file in the folder under a new name, a random prefix before its own name.
     *
     * @return the stored name.
     */
    public String storeFile(MultipartFile file, String folder) {
        // The random prefix keeps two uploads with the same name apart; cleanPath and getFilename
        // keep only the last path part.
        String fileName = RandomStringUtil.generateRandomStringFromUUID(12) + "_" + StringUtils.getFilename(StringUtils.cleanPath(file.getOriginalFilename()));
        try {
            Path target = fileStorageLocation.resolve(folder);
            // Creates the kind folder on first use; no error if it already exists.
            Files.createDirectories(target);
            // Without REPLACE_EXISTING, the copy fails if the target name already exists.
            Files.copy(file.getInputStream(), target.resolve(fileName));
            return fileName;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public Resource loadFileAsResource(String folder, String fileName) {
        return new FileSystemResource(fileStorageLocation.resolve(folder).resolve(fileName));
    }
}

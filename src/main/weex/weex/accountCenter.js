// { "framework": "Vue" }
// The accountCenter page bundle shipped with the app; a bundle update replaces it.
module.exports = { page: "accountCenter" };
